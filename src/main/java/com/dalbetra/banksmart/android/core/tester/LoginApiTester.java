/*
 * Supplies canned LoginApi login responses wrapped in RxJava Observables, either parsed from an
 * embedded JSON literal or built field by field. test checks that the request map holds seven
 * expected keys, decrypts the userName value with StandardEncryption, and switches on the plain
 * text to pick one of thirteen builders. A decrypted name the switch does not list gets
 * successTest, and a map missing any key gets an invalid response carrying only a message. The
 * hand-built builders repeat one shared baseline of fields and change a few of them, such as
 * password status codes, validity, processing code, security-question, policy or transaction
 * flags, so each case differs from the baseline in a known way. The class keeps no state between
 * calls: each builder creates its objects afresh, and every return path emits exactly one item
 * through Observable.just.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.CodeName;
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType;
import com.dalbetra.banksmart.android.core.domain.model.LoginApi;
import com.dalbetra.banksmart.android.core.domain.model.ProfileFeature;
import com.dalbetra.banksmart.android.core.domain.model.ProfileModule;
import com.dalbetra.banksmart.android.core.domain.model.SubFeature;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds only static members and no fields, so every builder can be called without an instance and
 * no call can see another call's result.
 */
public final class LoginApiTester {

    private LoginApiTester() { // Ensure non-instantiability.
    }

    /**
     * Returns the canned response chosen by the decrypted userName; the map is only read, never
     * changed. Of the seven required keys only userName's value is used. The other six must merely
     * be present, so a key mapped to null or to any text still passes. Passing a null map throws a
     * NullPointerException at the first containsKey call, before any response is built.
     */
    public static Observable<LoginApi> test(Map<String, String> map) {
        // The check short-circuits at the first absent key. A map that has all seven keys plus
        // extra ones still passes, because extra keys are never looked at. Key names must match
        // exactly under the map's own containsKey rules.
        if (map.containsKey("userName") && map.containsKey("password")
                && map.containsKey("appRegistrationId")
                && map.containsKey("osType") && map.containsKey("deviceId")
                && map.containsKey("deviceDetail")
                && map.containsKey("versionId")) {
            // The value is handed straight to StandardEncryption.decrypt without trimming or
            // checking, so whatever decrypt returns for it decides the branch.
            String encryptedUSer = map.get("userName");
            // A switch on a String compares with equals, so only an exact, case-sensitive match of
            // the whole decrypted text selects a case. For example, a decrypted value of
            // "9841111115" returns failureTest, while the same digits with a trailing space fall
            // through to default and get successTest. If decrypt returns null, the String switch
            // throws a NullPointerException instead of reaching default.
            switch (StandardEncryption.decrypt(encryptedUSer)) {
                // Each label maps one decrypted user name to one builder. The labels are
                // independent of each other, so their order in the switch has no effect on which
                // case matches.
                case "9841111111":
                    return passwordExpiredTest();
                case "9841111112":
                    return txnPasswordExpiredTest();
                case "9841111113":
                    return bothPasswordExpiredTest();
                case "9841111114":
                    return setSecurityQuestion();
                case "9841111115":
                    return failureTest();
                case "9841111116":
                    return unauthorizedTest();
                // Two labels share one body here: both "9841111117" and "9849" reach
                // genericFailure, the only builder declared private.
                case "9841111117":
                case "9849":
                    return genericFailure();
                // "9841111119" is listed before "9841111118". That is harmless, because switch
                // labels must be distinct and matching is exact.
                case "9841111119":
                    return securityQuestionEnabledUser();
                case "9841111118":
                    return txnDisabledUser();
                case "9841000000":
                    return setTxnPasswordTest();
                case "9841222222":
                    return termsAndConditionNotAccepted();
                case "9841333333":
                    return termsAndConditionWithSecurityAnswerNotEnabled();
                // Any decrypted user name not listed above ends here and receives the JSON-based
                // success response.
                default:
                    return successTest();
            }
        } else {
            // Reached when at least one of the seven keys is absent. Only valid and message are
            // set, so every other LoginApi field keeps the value LoginApi gives it on
            // construction.
            LoginApi loginResponse = new LoginApi();
            loginResponse.setValid(false);
            loginResponse.setMessage(
                    "Request parameter is missing. Please verify...");
            // This outcome is still a normal emission and not an error signal. Subscribers must
            // check valid to tell it apart from a login result.
            return Observable.just(loginResponse);
        }
    }

    /**
     * Parses the embedded JSON into a new LoginApi on each call, so a caller may change the
     * returned object without affecting later calls. Compared with the hand-built builders, it
     * carries one bank account, an empty card account list, six schedule types, three schedule
     * payment types and thirteen customer activity types. It also sets hasPolicyAccepted to "Y"
     * and otpLength to 6, where the builders below use 7. Indentation inside the literal varies,
     * which the JSON parser ignores; only structure and values matter.
     */
    public static Observable<LoginApi> successTest() {
        // Gson binds each JSON key to the LoginApi field with that serialized name. Keys with no
        // matching field are skipped silently, and fields the JSON leaves out keep whatever Gson's
        // construction of LoginApi gives them. A syntax error introduced into the literal shows up
        // only at run time, as a JsonSyntaxException thrown from fromJson before Observable.just
        // is reached.
        return Observable.just(new Gson()
                    .fromJson(" {\n" +
                               "   \"valid\" : true,\n" +
                               "   \"customerLoginId\" : \"305280\",\n" +
                               "   \"customerName\" : \"DEMO USER\",\n" +
                               "   \"passwordStatusCode\" : \"PA\",\n" +
                               "   \"txnPasswordStatusCode\" : \"PA\",\n" +
                               "   \"gcmEnabled\" : \"Y\",\n" +
                               "   \"maxFullStatementDaysInterval\" : 360,\n" +
                               "   \"token\" : \"5zCJbAQdjQ3FJqDDslEP/pKhARn0glAF6X3k7qpX+tqYLyMz4cglP/xwABTJONk30unwKOBdus8=\",\n" +
                               "   \"serverDate\" : \"2021-11-17\",\n" +
                               "   \"hasFonepayMerchant\" : \"Y\",\n" +
                               "   \"hasFonepayInterbankFundTransfer\" : \"Y\",\n" +
                               "   \"bankAccounts\" : [ {\n" +
                               "     \"accountNumber\" : \"5487854869524001\",\n" +
                               "     \"accountAlias\" : \"sum\",\n" +
                               "     \"accountType\" : \"SAMMUNATI BACHAT KHATA\",\n" +
                               "     \"primary\" : \"Y\",\n" +
                               "     \"currencyCode\" : \"NPR\",\n" +
                               "     \"txnEnabled\" : true,\n" +
                               "     \"accountHolderName\" : \"DEMO USER\",\n" +
                               "     \"balanceSynced\" : \"N\",\n" +
                               "     \"accountTypeCode\" : \"SD031NPR\"\n" +
                               "   } ],\n" +
                               "   \"cardAccounts\" : [ ],\n" +
                               "   \"scheduleTypeList\" : [ {\n" +
                               "     \"code\" : \"DAILY\",\n" +
                               "     \"name\" : \"Daily\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"WEEKLY\",\n" +
                               "     \"name\" : \"Weekly\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"MONTHLY\",\n" +
                               "     \"name\" : \"Monthly\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"QUARTERLY\",\n" +
                               "     \"name\" : \"Quarterly\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"HALF_YEARLY\",\n" +
                               "     \"name\" : \"Half yearly\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"YEARLY\",\n" +
                               "     \"name\" : \"Yearly\"\n" +
                               "   } ],\n" +
                               "   \"schedulePaymentTypeList\" : [ {\n" +
                               "     \"code\" : \"FT\",\n" +
                               "     \"name\" : \"Internal Fund Transfer\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"IBT\",\n" +
                               "     \"name\" : \"Interbank Fund Transfer\"\n" +
                               "   }, {\n" +
                               "     \"code\" : \"PAY\",\n" +
                               "     \"name\" : \"Merchant Payment\"\n" +
                               "   } ],\n" +
                               "   \"noOfLeaves\" : [ \"10\" ],\n" +
                               "   \"customerActivityTypes\" : [ {\n" +
                               "     \"id\" : 9,\n" +
                               "     \"customerActivityType\" : \"Account Enquiry\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 16,\n" +
                               "     \"customerActivityType\" : \"Cash Withdrawal\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 2,\n" +
                               "     \"customerActivityType\" : \"Change Password\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 5,\n" +
                               "     \"customerActivityType\" : \"Cheque Book Request\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 7,\n" +
                               "     \"customerActivityType\" : \"Complain Request\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 10,\n" +
                               "     \"customerActivityType\" : \"Fav Payment\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 4,\n" +
                               "     \"customerActivityType\" : \"Fund Transfer\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 11,\n" +
                               "     \"customerActivityType\" : \"Gcm\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 15,\n" +
                               "     \"customerActivityType\" : \"Linked Account\"\n" +
                               "   }, {\n" +
                               "     \"id\" : 3,\n" +
                               "    \"customerActivityType\" : \"Payment\"\n" +
                               "  }, {\n" +
                               "    \"id\" : 8,\n" +
                               "    \"customerActivityType\" : \"Recommendation Request\"\n" +
                               "  }, {\n" +
                               "    \"id\" : 12,\n" +
                               "    \"customerActivityType\" : \"Schedule Payment\"\n" +
                               "  }, {\n" +
                               "    \"id\" : 6,\n" +
                               "    \"customerActivityType\" : \"Statement Request\"\n" +
                               "  } ],\n" +
                               "  \"txnAuthMode\" : \"TXN_PIN\",\n" +
                               "  \"otpLength\" : 6,\n" +
                               "  \"activateFTNameValidation\" : \"Y\",\n" +
                               "  \"activateIBFTNameValidation\" : \"Y\",\n" +
                               "  \"maxDmatStatementDaysInterval\" : 30,\n" +
                               "  \"bankCode\" : \"BOALNPKA\",\n" +
                               "  \"bankName\" : \"Demo Finance Co.\",\n" +
                               "  \"enableMobileIbftValidation\" : \"0\",\n" +
                               "  \"enableMobileIbft\" : \"Y\",\n" +
                               "   \"hasPolicyAccepted\" : \"Y\",\n" +
                               "   \"accountMode\" : \"ACCOUNT\",\n" +
                               "   \"success\" : true,\n" +
                               "   \"message\" : \"Login information obtained\"\n" +
                               " }",
                    LoginApi.class));
    }

    /**
     * Reached from test when the decrypted user name is "9841111111". It builds the shared
     * hand-written baseline and differs from txnPasswordExpiredTest and bothPasswordExpiredTest
     * only in the pair of password status codes: "PE" for the login password with "TPA" for the
     * transaction password. All objects are created inside the call, so each invocation returns a
     * new, independent LoginApi.
     */
    public static Observable<LoginApi> passwordExpiredTest() {
        LoginApi loginApi = new LoginApi();

        // The five lists start empty and are filled further down. The bank account list is
        // attached right after its two entries are added, and all lists are attached again in the
        // block before the return.
        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid and processingCode are independent fields. This fixture reports valid as true
        // together with processing code "UNAUTHORIZED", the pairing every hand-built builder uses
        // except failureTest and unauthorizedTest.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        // A fixed, opaque token string, not generated or verified here. The same text appears in
        // every hand-built builder except genericFailure.
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        // The pieces are constants, so the concatenation happens at compile time. The joined text
        // holds two newline escapes and reads as three rule lines when shown as text.
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // "PE" for the login password is what sets this fixture apart; the transaction password
        // keeps "TPA", the value most builders use.
        loginApi.setPasswordStatusCode("PE");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        // Set as the int 7 through the setter. successTest's JSON gives 6, so the OTP length
        // differs between the hand-built responses and the JSON one.
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        // invalidLogin is false in every hand-built builder, including the two that report valid
        // as false.
        loginApi.setInvalidLogin(false);
        // "N" here. securityQuestionEnabledUser and termsAndConditionNotAccepted are the only
        // builders that set "Y".
        loginApi.setHasSecurityQuestion("N");

        // The first account has alias "1" and currency "NPR"; the second differs in alias, account
        // number and currency "USD". Neither sets txnEnabled here, so both keep
        // BankAccountInformation's default for it. Among the hand-built builders, only
        // txnDisabledUser sets that field.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        // The order of the adds fixes the list order: the NPR account is at index 0 and the USD
        // account at index 1.
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Three activity types with ids 9, 2 and 5. The list built from them below is what
        // setCustomerActivityTypes receives at the end.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Four CodeName entries with codes DAILY, WEEKLY, MONTHLY and QUARTERLY. Only DAILY has a
        // name written differently from its code ("Daily"); the other three reuse the upper-case
        // code as their name.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        // The same four CodeName objects go into both schedulePaymentTypeList and
        // scheduleTypeList, in the same order. The two lists therefore share their entries:
        // changing an entry's code or name through one list shows up in the other.
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the filled collections to the response. The bank account list passed here is
        // the same list already set above.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Observable.just holds this one object and, for each subscriber, emits it and then
        // completes. Every subscriber of the returned Observable receives the same instance, so a
        // change made by one subscriber is visible to the others.
        return Observable.just(loginApi);
    }

    /**
     * Selected by the decrypted user name "9841111112". It matches passwordExpiredTest field for
     * field except that the status codes are swapped: the login password reports "PA" and the
     * transaction password "TPE". Because each builder repeats the full setup inline, a change to
     * the shared baseline (bank name, accounts, activity types, schedule lists) has to be made in
     * every builder to keep the fixtures consistent.
     */
    public static Observable<LoginApi> txnPasswordExpiredTest() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true with processing code "UNAUTHORIZED", the same pairing as passwordExpiredTest,
        // so only the status codes mark this case.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // "PA" with "TPE" is this fixture's distinguishing pair. passwordExpiredTest uses
        // "PE"/"TPA" and bothPasswordExpiredTest uses "PE"/"TPE".
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPE");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        // The same OTP length of 7 as the other hand-built builders; only the JSON response in
        // successTest differs.
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // hasSecurityQuestion stays "N". hasPolicyAccepted is never set in this builder, so it
        // keeps LoginApi's default.
        loginApi.setHasSecurityQuestion("N");

        // The same two accounts as the other builders: aliases "1" and "2", currencies NPR and
        // USD, balanceType "AVAILABLE" and interestRate "N/A" on both.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        // The NPR account goes in first, so code that takes the first bank account gets the NPR
        // one.
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Account Enquiry (9), Change Password (2) and Cheque Book Request (5) are the activity
        // types every hand-built builder uses; successTest carries thirteen.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Codes and names are plain strings with no check against any list. WEEKLY, MONTHLY and
        // QUARTERLY use the code text as the display name.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        // The same instances are added to both schedule lists here, as in every hand-built
        // builder.
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Every collection is fully filled before it is handed to loginApi in this block.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Emits the single response when subscribed, the same return path every builder uses.
        return Observable.just(loginApi);
    }

    /**
     * Picked when the decrypted user name is "9841111113". It combines the two expired status
     * codes, "PE" for the login password and "TPE" for the transaction password. Otherwise it
     * carries the same baseline values as passwordExpiredTest and txnPasswordExpiredTest.
     */
    public static Observable<LoginApi> bothPasswordExpiredTest() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // Still valid true: expiry is signalled only through the status codes below, not through
        // valid or processingCode.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // Both codes are set to their expired forms. This is the only builder where the status
        // codes are neither "PA" nor "TPA".
        loginApi.setPasswordStatusCode("PE");
        loginApi.setTxnPasswordStatusCode("TPE");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        // The bank name and code are fixed strings shared by all hand-built builders;
        // successTest's JSON carries a different name and code.
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // Left at "N", so this fixture tests the expiry codes without the security-question flag.
        loginApi.setHasSecurityQuestion("N");

        // Account one is the NPR account and account two the USD one. Both are fully set before
        // either is added to the list.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Each CustomerActivityType gets a name and a numeric id. The ids 9, 2 and 5 match the ids
        // the same names carry in successTest's JSON.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Four schedule codes, a subset of the six successTest lists; HALF_YEARLY and YEARLY do
        // not appear in any hand-built builder.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the bank accounts, activity types and both schedule lists built above.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Returns through Observable.just like every other builder, so a subscriber receives this
        // one object followed by completion.
        return Observable.just(loginApi);
    }

    /**
     * Reached for the decrypted user name "9841111119". Both status codes stay at "PA"/"TPA", and
     * the builder differs from setSecurityQuestion only by setting hasSecurityQuestion to "Y"
     * instead of "N". hasPolicyAccepted is left unset.
     */
    public static Observable<LoginApi> securityQuestionEnabledUser() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true and processingCode "UNAUTHORIZED", as in the baseline.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // Neither password is reported expired, so the security-question flag further down is the
        // only field this fixture changes.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // "Y" is the distinguishing value. termsAndConditionNotAccepted also uses "Y" but adds
        // hasPolicyAccepted "N".
        loginApi.setHasSecurityQuestion("Y");

        // Every account field here is set from a string literal, including interestRate "N/A", so
        // nothing is parsed or computed while the fixture is built.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The activity type objects are built first and added to the list afterwards, so each
        // entry already has its name and id when it is added.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Builds the same four schedule codes as the other hand-built builders; each CodeName gets
        // its code first and its name second.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the collections only after they are complete, matching the order used in every
        // hand-built builder.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // One emission, then completion; the object is built when this method is called, not when
        // the Observable is subscribed to.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841222222". It is the security-question fixture with
     * one extra field: hasPolicyAccepted is set to "N".
     * termsAndConditionWithSecurityAnswerNotEnabled sets the same "N" but keeps
     * hasSecurityQuestion at "N", so together the two cover both values of the security-question
     * flag while the policy is not accepted. The password status codes stay "PA"/"TPA".
     */
    public static Observable<LoginApi> termsAndConditionNotAccepted() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid is true here too, so a not-accepted policy is signalled only by the
        // hasPolicyAccepted field, not by validity.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // Both status codes are at their non-expired values, so the password fields do not
        // interfere with the policy flag.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // "Y", the same as securityQuestionEnabledUser. Those two are the only builders that set
        // it.
        loginApi.setHasSecurityQuestion("Y");
        // Only this builder and the next set hasPolicyAccepted among the hand-built ones, both to
        // "N". The JSON response in successTest carries "Y".
        loginApi.setHasPolicyAccepted("N");

        // Account data is identical to the baseline: alias "1" with NPR and alias "2" with USD.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Same three activity types and ids as every hand-built builder, so a change here must be
        // repeated in the others to keep them aligned.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // The schedule codes are built exactly as in the other builders; the two lists again share
        // these four objects.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the bank account list a second time along with the other collections.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Wraps the finished response in a single-item Observable.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841333333". hasPolicyAccepted is "N", as in
     * termsAndConditionNotAccepted, but hasSecurityQuestion is "N", as in the baseline. No other
     * field differs between these two builders.
     */
    public static Observable<LoginApi> termsAndConditionWithSecurityAnswerNotEnabled() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true with processingCode "UNAUTHORIZED", so only the two flags near the end of
        // this block make this case stand out.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // "PA"/"TPA": neither password is expired in this fixture.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // "N" here is the single difference from termsAndConditionNotAccepted, which sets "Y".
        loginApi.setHasSecurityQuestion("N");
        // Set to "N", so the policy is reported as not accepted while no security question is
        // flagged.
        loginApi.setHasPolicyAccepted("N");

        // The first account is NPR with alias "1"; the same text values are used in every
        // hand-built builder.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Builds the three shared activity types. Their ids are ints passed to setId, while every
        // other field in this block is a string.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Same four CodeName entries; only DAILY has a mixed-case name.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Hands every finished collection to loginApi before returning.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Emits the single response, then completes.
        return Observable.just(loginApi);
    }


    /**
     * Returned for the decrypted user name "9841111115". It is the only builder with
     * processingCode "AUTH", and one of two, with unauthorizedTest, that set valid to false. The
     * rest of the payload, including token, accounts and message, is the full baseline, so the
     * data fields are filled even though valid is false.
     */
    public static Observable<LoginApi> failureTest() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid false paired with processing code "AUTH". unauthorizedTest pairs valid false with
        // "UNAUTHORIZED", so the two differ only in this code.
        loginApi.setValid(false);
        loginApi.setProcessingCode("AUTH");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        // The message is the same text all hand-built builders use, so it cannot tell this
        // response apart from them; valid and processingCode can.
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // Both passwords report their active codes, so the failure is carried only by validity and
        // processing code.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        loginApi.setHasSecurityQuestion("N");

        // Same two accounts as the baseline, filled although valid is false.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // Same three activity types as the baseline.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // The four schedule codes match the other builders, and both lists share these objects.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the lists exactly as the other builders do.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Returned as a normal emission, not through onError, so subscribers must read valid to
        // see the failure.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841111116". It carries the same payload as
     * failureTest except processingCode, which is "UNAUTHORIZED" here instead of "AUTH". It shares
     * that processing code with the valid-true builders and differs from them only by valid being
     * false.
     */
    public static Observable<LoginApi> unauthorizedTest() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid false is what separates this builder from passwordExpiredTest and the other
        // builders that use "UNAUTHORIZED" with valid true.
        loginApi.setValid(false);
        // The same processing code as most builders, so code branching only on processingCode
        // cannot tell this response from theirs.
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // "PA"/"TPA" status codes: no password expiry is mixed into this case.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // hasSecurityQuestion "N" as in the baseline.
        loginApi.setHasSecurityQuestion("N");

        // The account entries are the baseline pair, NPR first and USD second.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The three shared activity types with ids 9, 2 and 5.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Same schedule code entries, shared by both lists.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the collections; the response is complete after this block.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // A single emission; no error signal is used for the unauthorized state.
        return Observable.just(loginApi);
    }

    /**
     * Private, so it is reachable only through test, for the decrypted names "9841111117" or
     * "9849". It reports valid true with "PA"/"TPA" like the baseline. What differs is data: its
     * token string differs from the one the other builders use, and both bank accounts carry one
     * shared account number that appears in no other builder.
     */
    private static Observable<LoginApi> genericFailure() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true and "UNAUTHORIZED", the baseline pairing; the login-level fields give no sign
        // of a separate case.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        // A different opaque token from the other hand-built builders; it is a fixed string and
        // not generated.
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv6=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        loginApi.setHasSecurityQuestion("N");

        // The first account keeps alias "1" and currency NPR like the baseline, but uses this
        // builder's account number.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("PAMNX962543");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        // The second account uses the same account number as the first, so the two entries differ
        // only in alias and currency.
        bankAccountInformation1.setAccountNumber("PAMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        // NPR account first, USD second, matching the order in the other builders.
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The same three activity types as every hand-built builder.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // Same four schedule codes; the lists share the objects.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches all collections to the response.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Wraps the response in a single-item Observable like the public builders.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841000000". This is the only builder that calls
     * setHasTxnPassword, passing "N". Every other field it sets has the baseline value, including
     * "PA"/"TPA" status codes and hasSecurityQuestion "N".
     */
    public static Observable<LoginApi> setTxnPasswordTest() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true with processingCode "UNAUTHORIZED", as in the baseline.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        // The distinguishing field of this fixture; no other builder sets hasTxnPassword, so
        // elsewhere it keeps LoginApi's default.
        loginApi.setHasTxnPassword("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // The transaction password status stays "TPA" here, so the case is marked only by
        // hasTxnPassword.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        loginApi.setHasSecurityQuestion("N");

        // The standard NPR account with alias "1".
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The three shared activity types and their ids.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // The four schedule codes, shared by both schedule lists.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the filled collections.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Emits the single response and completes.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841111114". Every field it sets has the baseline
     * value, including hasSecurityQuestion "N"; compared with securityQuestionEnabledUser, that
     * "N" is the only difference. hasPolicyAccepted and hasTxnPassword are never set here.
     */
    public static Observable<LoginApi> setSecurityQuestion() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true and "UNAUTHORIZED", the baseline pairing.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        // Active status codes for both passwords.
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // "N" here, while securityQuestionEnabledUser sets "Y".
        loginApi.setHasSecurityQuestion("N");

        // The baseline NPR account; txnEnabled is not set on it.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The three shared activity types.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // The four shared schedule codes.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches all collections before returning.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Single emission followed by completion.
        return Observable.just(loginApi);
    }

    /**
     * Returned for the decrypted user name "9841111118". It is the only hand-built builder that
     * sets txnEnabled on the accounts: true on the NPR account and false on the USD account, so
     * the response holds one account in each state. All login-level fields keep the baseline
     * values.
     */
    public static Observable<LoginApi> txnDisabledUser() {
        LoginApi loginApi = new LoginApi();

        ArrayList<BankAccountInformation> bankAccountInformationArrayList =
                new ArrayList<>();
        ArrayList<CustomerActivityType> customerActivityTypes =
                new ArrayList<>();
        ArrayList<ProfileModule> profileModules = new ArrayList<>();
        ArrayList<CodeName> schedulePaymentTypeList = new ArrayList<>();
        ArrayList<CodeName> scheduleTypeList = new ArrayList<>();

        // valid true with "UNAUTHORIZED"; the login-level fields match the baseline, and the case
        // is carried only by the account flags.
        loginApi.setValid(true);
        loginApi.setProcessingCode("UNAUTHORIZED");
        loginApi.setServerDate("2017-10-31");
        loginApi.setCustomerName("Test Customer");
        loginApi.setCustomerLoginId("74");
        loginApi.setToken("xaJglMPGhTm4jEgCmxQz4CmGrLdVytifpLMdJrVDHjExymFPaUBwudVx5B9BYs8mUgkE0vL2iv4=");
        loginApi.setHasFonepayInterbankFundTransfer("Y");
        loginApi.setHasFonepayMerchant("N");
        loginApi.setMessage("Login information obtained");
        loginApi.setTxnPasswordPolicy("MPIN must be 4 digit numeric");
        loginApi.setPasswordPolicy(
                "Password must be 7 characters \n Pincode must contain 3 " +
                        "alphabets in" + " first three index \n Pincode must" +
                        " contain 4 numbers in last four index");
        loginApi.setPasswordStatusCode("PA");
        loginApi.setTxnPasswordStatusCode("TPA");
        loginApi.setMaxFullStatementDaysInterval("30");
        loginApi.setGcmEnabled("N");
        loginApi.setTxnAuthMode("TXN_PIN");
        loginApi.setOtpLength(7);
        loginApi.setActivateFTNameValidation("Y");
        loginApi.setActivateIBFTNameValidation("Y");
        loginApi.setNoOfLeaves("10");
        loginApi.setBankName("Example Finance Co");
        loginApi.setBankCode("GLBBNPKA");
        loginApi.setInvalidLogin(false);
        // hasSecurityQuestion "N" as in the baseline.
        loginApi.setHasSecurityQuestion("N");

        // First account: the NPR one, which is the account marked with txnEnabled true below.
        BankAccountInformation bankAccountInformation =
                new BankAccountInformation();
        bankAccountInformation.setAccountAlias("1");
        bankAccountInformation.setAccountNumber("KLVMNX962542");
        bankAccountInformation.setAccountType("Savings");
        bankAccountInformation.setBalanceType("AVAILABLE");
        bankAccountInformation.setInterestRate("N/A");
        bankAccountInformation.setCurrencyCode("NPR");
        bankAccountInformation.setPrimary("Y");
        // true for the NPR account at index 0.
        bankAccountInformation.setTxnEnabled(true);

        BankAccountInformation bankAccountInformation1 =
                new BankAccountInformation();
        bankAccountInformation1.setAccountAlias("2");
        bankAccountInformation1.setAccountNumber("KLVMNX962543");
        bankAccountInformation1.setAccountType("Savings");
        bankAccountInformation1.setBalanceType("AVAILABLE");
        bankAccountInformation1.setInterestRate("N/A");
        bankAccountInformation1.setCurrencyCode("USD");
        bankAccountInformation1.setPrimary("Y");
        // false for the USD account at index 1.
        bankAccountInformation1.setTxnEnabled(false);
        // The add order places the enabled account before the disabled one in the list.
        bankAccountInformationArrayList.add(bankAccountInformation);
        bankAccountInformationArrayList.add(bankAccountInformation1);
        loginApi.setBankAccounts(bankAccountInformationArrayList);

        // The three shared activity types and ids 9, 2 and 5.
        CustomerActivityType customerActivityType =
                new CustomerActivityType();
        customerActivityType.setCustomerActivityType("Account Enquiry");
        customerActivityType.setId(9);
        CustomerActivityType customerActivityType1 =
                new CustomerActivityType();
        customerActivityType1.setCustomerActivityType("Change Password");
        customerActivityType1.setId(2);
        CustomerActivityType customerActivityType2 =
                new CustomerActivityType();
        customerActivityType2.setCustomerActivityType("Cheque Book Request");
        customerActivityType2.setId(5);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);
        customerActivityTypes.add(customerActivityType);
        customerActivityTypes.add(customerActivityType1);
        customerActivityTypes.add(customerActivityType2);


        ProfileModule profileModule = new ProfileModule();
        profileModule.setCode("BAM");
        profileModule.setName("Bank Account");
        ArrayList<ProfileFeature> profileFeatures = new ArrayList<>();
        ProfileFeature profileFeature = new ProfileFeature();
        profileFeature.setCode("BAL");
        profileFeature.setName("Balance Inquiry");
        ArrayList<SubFeature> subFeatures = new ArrayList<>();
        SubFeature subFeature = new SubFeature();
        subFeature.setCode("BAL");
        subFeature.setDescription("Balance Enquery");
        subFeature.setName("Balance Enquery");
        profileFeature.setSubFeatures(subFeatures);
        profileModule.setProfileFeatures(profileFeatures);


        // The four schedule codes, shared by both lists as in the other builders.
        CodeName codeName = new CodeName();
        codeName.setCode("DAILY");
        codeName.setName("Daily");
        CodeName codeName1 = new CodeName();
        codeName1.setCode("WEEKLY");
        codeName1.setName("WEEKLY");
        CodeName codeName2 = new CodeName();
        codeName2.setCode("MONTHLY");
        codeName2.setName("MONTHLY");
        CodeName codeName3 = new CodeName();
        codeName3.setCode("QUARTERLY");
        codeName3.setName("QUARTERLY");
        schedulePaymentTypeList.add(codeName);
        schedulePaymentTypeList.add(codeName1);
        schedulePaymentTypeList.add(codeName2);
        schedulePaymentTypeList.add(codeName3);
        scheduleTypeList.add(codeName);
        scheduleTypeList.add(codeName1);
        scheduleTypeList.add(codeName2);
        scheduleTypeList.add(codeName3);

        // Attaches the bank account list again together with the other collections.
        loginApi.setBankAccounts(bankAccountInformationArrayList);
        loginApi.setCustomerActivityTypes(customerActivityTypes);
        loginApi.setSchedulePaymentTypeList(schedulePaymentTypeList);
        loginApi.setScheduleTypeList(scheduleTypeList);
        loginApi.setModules(profileModules);

        // Emits this response once to each subscriber, then completes.
        return Observable.just(loginApi);
    }
}
