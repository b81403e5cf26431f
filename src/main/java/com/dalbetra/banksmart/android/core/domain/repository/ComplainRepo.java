/*
 * Complaint and help-desk contract: help-desk option lookups emit HelpDeskOptions, category
 * lookups emit either string maps or a ComplainCategories list, and many submission variants take
 * a request map and emit an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ComplainCategories;
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface ComplainRepo {
    void clearData();
    /**
     * Takes no input, unlike the service item and service type lookups below, which take request
     * maps.
     */
    Observable<HelpDeskOptions> fetchProblemCategory();
    Observable<HelpDeskOptions> fetchServiceItem(Map<String, Object> requestData);
    Observable<HelpDeskOptions> fetchServiceType(Map<String, Object> requestData);
    Observable<Map<String, String>> getComplainCategories();
    Observable<Map<String, String>> getNatureOfProblemStaff();
    Observable<ApiModel> helpDesk(Map<String, Object> requestData);
    Observable<ApiModel> makeDisputeLodgeApiCall(Map<String, Object> requestData);
    Observable<ApiModel> postComplain(Map<String, Object> requestData);
    Observable<ApiModel> postComplainWithoutLogin(Map<String, Object> requestData);
    /**
     * The report variants differ by name only (with or without login, staff, customization,
     * middleware); all share the same map-to-ApiModel shape.
     */
    Observable<ApiModel> reportProblem(Map<String, Object> requestData);
    Observable<ApiModel> reportProblemStaff(Map<String, Object> requestData);
    Observable<ApiModel> reportProblemWithCustomization(Map<String, Object> requestData);
    Observable<ApiModel> reportProblemWithoutLogin(Map<String, Object> requestData);
    Observable<ApiModel> reportProblemWithoutLoginThroughMiddleware(Map<String, Object> requestData);
    /**
     * Overload of fetchServiceItem without a request map; both versions emit HelpDeskOptions.
     */
    Observable<HelpDeskOptions> fetchServiceItem();
    Observable<List<ComplainCategories>> getComplainCategoriesList();
}
