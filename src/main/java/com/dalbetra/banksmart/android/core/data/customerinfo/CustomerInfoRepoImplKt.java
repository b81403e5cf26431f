/*
 * Turns a profile detail response into an ordered map from section name to label/value rows. Each
 * element of getDetails() is read as a map from a section name to an inner map of label to value.
 * Every inner pair becomes one LabelValue appended to that section's list, so a section that
 * appears again in a later element merges into the existing list.
 */
package com.dalbetra.banksmart.android.core.data.customerinfo;

import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomerInfoRepoImplKt {
    static final Map<String, List<LabelValue>> fetchProfileDetails(ProfileDetailApi profileDetailApi){
        // A LinkedHashMap keeps sections in first-seen order. For example, elements {A:{x:1}},
        // {B:{y:2}}, {A:{z:3}} give A=[x:1, z:3] then B=[y:2]. An empty details list gives an
        // empty map.
        Map<String , List<LabelValue>> profileDetailMap = new LinkedHashMap<>();
        Iterator iterator = profileDetailApi.getDetails().iterator();

        while (iterator.hasNext()){
            Map<String , Map<String, String>> mapMap = (Map) iterator.next();

            String key ;
            Set keySet =  mapMap.entrySet();

            for (java.util.Iterator iterator1 = keySet.iterator(); iterator1.hasNext(); ){
                Map.Entry entryWrapper = (Map.Entry) iterator1.next();
                key = (String) entryWrapper.getKey();

                Iterator iterator2 = ((Map)entryWrapper.getValue()).entrySet().iterator();
                while (iterator2.hasNext()){
                    Map.Entry entry = (Map.Entry) iterator2.next();
                    // Every row holds the label and value only; non-string keys or values throw
                    // ClassCastException.
                    LabelValue profileData = new LabelValue((String) entry.getKey(), (String) entry.getValue());
                    // The list is created on a section's first row. So a section whose inner map
                    // is empty never appears as a key in the result.
                    Object valueArray = profileDetailMap.get(key);
                    if (valueArray == null){
                        valueArray = new ArrayList();
                        profileDetailMap.put(key, (List<LabelValue>) valueArray);
                    }
                    ((List) valueArray).add(profileData);
                }
            }
        }

        return profileDetailMap;
    }
}
