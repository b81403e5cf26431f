/*
 * Supplies the digital service tiles as a one-item Observable. A fixed JSON body is held in a
 * local string and parsed by Gson into DigitalUniverseApi when the method is called.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverseApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class DigitalUniverseTester {
    private DigitalUniverseTester() {
    }

    public static Observable<DigitalUniverseApi> digitalUniverse() {
        // Seven entries each carry an icon address, a title and a target link, and they keep this
        // order in the parsed list. Six icons end in .svg and one does not, so the image loader
        // behind the tiles must cope with both kinds. A title may contain an ampersand, which
        // needs no escaping inside JSON text.
        String json = "{\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"icon\": \"https://picsum.photos/200/300?random=2\",\n" +
                "      \"title\": \"Account Opening\",\n" +
                "      \"link\": \"https://services.example/online-account\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/file-signature.svg\",\n" +
                "      \"title\": \"Mero Share & CRN\",\n" +
                "      \"link\": \"https://services.example/digital-service/mero-share\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/gift-card.svg\",\n" +
                "      \"title\": \"Fixed Deposit\",\n" +
                "      \"link\": \"https://services.example/digital-service/fixed-deposit\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/landmark.svg\",\n" +
                "      \"title\": \"Apply Loan\",\n" +
                "      \"link\": \"https://services.example/digital-service/loan\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/calendar-check.svg\",\n" +
                "      \"title\": \"Insta Buy\",\n" +
                "      \"link\": \"https://services.example/digital-service/insta-buy\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/bullseye-pointer.svg\",\n" +
                "      \"title\": \"Apply Share\",\n" +
                "      \"link\": \"https://services.example/digital-service/asba\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"icon\": \"https://services.example/images/briefcase.svg\",\n" +
                "      \"title\": \"Be a Merchant\",\n" +
                "      \"link\": \"https://services.example/digital-service/merchant\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // This body has no success or message keys, so those properties, if the model has them,
        // keep their defaults. Callers checking a success flag should not rely on it here.
        return Observable.just(new Gson().fromJson(json, DigitalUniverseApi.class));
    }
}
