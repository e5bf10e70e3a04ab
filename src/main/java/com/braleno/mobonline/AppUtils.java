/*
 * Holds the app's shared constants: request URL templates for the portal's web service and for a
 * separate plan-lookup service, preference key names, SMS text templates, and two parallel arrays
 * that pair provider names with drawable resources. URL and SMS templates carry angle-bracket
 * tokens such as <mob> or <pin>, which callers must replace with real values before use; nothing
 * in this class does that substitution. A few fields are not final, so they act as mutable state
 * shared by the whole process. The one method joins a string array into a comma-separated list.
 */
package com.braleno.mobonline;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so no instance is ever needed and every value is read as AppUtils.NAME.
 */
public class AppUtils {

    /**
     * If a token such as <pin> is left unreplaced, its literal angle-bracket text is sent to the
     * server as the parameter value.
     */
    public static final String LOGIN_URL = "http://portal.example/ReCharge/AndroidApi.asmx/Authentication?MobileNo=<mob>&PinNo=<pin>";
    /**
     * Unlike the portal templates, this one puts the number in the last path segment instead of a
     * query parameter, and it goes to a different host.
     */
    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";
    public static final String BANNER_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";
    /**
     * Ends with '?' so that RECHARGE_REQUEST_URL_PARAMETERS, which has no leading '?', can be
     * appended directly to form the full query, e.g. base + "Mob=...&message=...&source=ANDROID".
     */
    public static final String RECHARGE_REQUEST_URL = "http://portal.example/ReCharge/APIs.aspx?";


    /**
     * Follows the same MobileNo/PinNo pattern as the AndroidApi templates, but targets the
     * UpiPaymentRequestApi service path.
     */
    public static final String getminamount_URL = "http://portal.example/ReCharge/UpiPaymentRequestApi.asmx/MinimumAcceptAmount?MobileNo=<MobileNo>&PinNo=<PinNo>";
    public static final String PaymentRequestList_URL = "http://portal.example/ReCharge/AndroidApi.asmx/PaymentRequestList?&MobileNo=<MobileNo>&PinNo=<PinNo>";
    public static final String DASHBOARDDETAILSURL = "http://portal.example/ReCharge/AndroidApi.asmx/TodayRechrageSummary?&MobileNo=<mob>&PinNo=<pin>";

    /**
     * Differs from LOADBALANCEANDOID_Url in the service method and in sending the reference as
     * refNo rather than transferID, although both fill it from the same <transferID> token.
     */
    public static final String LoadBalanceFromAdminViaRefNo_Url = "http://portal.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdminViaRefNo?MobileNo=<mobile_number>&PinNo=<pinno>&refNo=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";

    /**
     * Reports carries the same query with Cmd left as a <cmd> token, so this constant is that
     * template with Cmd fixed to FosStatement.
     */
    public static final String FOS_Statements = "http://portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";
    public static final String Reports = "http://portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
    /**
     * Base address only; it becomes a request when one of the two DTH parameter strings below,
     * each starting with '?', is appended.
     */
    public static final String DTH_PAYMENT_REQUEST_URL = "http://portal.example/ReCharge/APIAndroid.aspx";

    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
    /**
     * Adds a ServiceId over the payment variant; both templates take the command from the same
     * <comm> token.
     */
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";
    /**
     * Not final: any code may reassign these two at run time, and since only one static copy
     * exists, every later reader sees the new value.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "1234567890";
    public static String RECHARGE_REQUEST_PIN = "1234";
    /**
     * Has no leading '?' because it is meant to follow RECHARGE_REQUEST_URL, which already ends
     * with one.
     */
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";
    public static final String CREATEUSER_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/CreateUser?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentMobileNo=<pmob>&UserName=<uname>&UserMobileNo=<umob>";
    public static final String COMMISION_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mob>&PinNo=<pin>";
    /**
     * The date-wise variant of COMMISION_URL_PARAMETERS, adding one date from the <dt1> token.
     */
    public static final String COMMISIONDATE_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mob>&PinNo=<pin>&Date=<dt1>";
    public static final String AdminUpiDetails_URL = "http://portal.example/ReCharge/UpiPaymentRequestApi.asmx/AdminUpiDetails?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String LOADBALANCEANDOID_Url = "http://portal.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdmin?MobileNo=<mobile_number>&PinNo=<pinno>&transferID=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";
    /**
     * GETCHILD_URL_PARAMETERS calls the same GetchiledTree method but leaves UserId and
     * UserMobileNo empty, whereas this one fills them from <uid> and <umob>.
     */
    public static final String CHILDTREE_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
    /**
     * DEBIT, CREDIT and REFUND templates share one date-range query shape with <sdt> and <edt>,
     * and differ only in the service method they call.
     */
    public static final String DEBIT_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/MydownLinePaymentDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>";
    /**
     * Registration sends the device value as ImeiNumber, while UNREGISTER_URL sends it as ImeiNo;
     * both take it from the <imei> token.
     */
    public static final String SERVER_REGISTER_URL = "http://portal.example/ReCharge/AndroidApi.asmx/FCMRegistration?MobileNo=<mob>&PinNo=<pin>&ImeiNumber=<imei>&FCMKey=<fkey>";
    public static final String UNREGISTER_URL = "http://portal.example/ReCharge/androidapi.asmx/UnregisterFCM?MobileNo=<mob>&PinNo=<pin>&ImeiNo=<imei>";
    /**
     * Takes no device value, unlike UNREGISTER_URL, so the request covers every record stored for
     * that number.
     */
    public static final String UNREGISTERALL_URL = "http://portal.example/ReCharge/androidapi.asmx/UnregisterAllFCMRecord?MobileNo=<mob>&PinNo=<pin>";
    /**
     * The whole plan-service request is packed into one Url parameter: %7C is the percent-encoding
     * of '|', so the server receives key=value pairs separated by pipes. A substituted value that
     * itself contains '|' or '%' would change how those pairs split.
     */
    public static final String FASTAG_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/FasTag?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<polno>%7Coperator=<optr>";
    public static final String ELECTRICITY_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String ROFFER_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_PLANSIMPLE_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String GAS_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * The operator is fixed in the text here, so only the number and the <stdcd> code vary;
     * BSNLPREPAID_INFO_URL likewise fixes its operator and takes a circle.
     */
    public static final String BSNLLANDLINE_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";
    public static final String BSNLPOSTPAID_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>";
    /**
     * Holds exactly the same text as BSNLPOSTPAID_INFO_URL, so the two requests differ only in the
     * operator code that replaces <opt>.
     */
    public static final String BHARATGAS_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>";
    public static final String BSNLPREPAID_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";
    /**
     * Ends with '?', so the caller supplies the whole query string after it.
     */
    public static final String COMPLAINTLIST_URL = "http://portal.example/ReCharge/AndroidApi.asmx/UserwiseComplain?";
    /**
     * <msg> becomes the text query parameter, so it must be percent-encoded; a raw '&' or '#' in
     * the message would cut it short.
     */
    public static final String Complaint_Whatsapp_Api = "https://api.whatsapp.com/send?phone=910000000000&text=<msg>";
    /**
     * The digits 91 sit directly before <mob>, so whatever replaces <mob> is joined to them with
     * no separator.
     */
    public static final String Whatsapp_Api = "https://api.whatsapp.com/send?phone=91<mob>&text=<msg>";
    public static final String SUBSCRIBE_PREFERENCE = "subscribepref";
    /**
     * Takes only the circle and operator, with no number; the parameter name cricle and the token
     * <cirl> are spelled as shown and must be matched exactly.
     */
    public static final String SIMPLE_PLAN_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
    /**
     * Ends with an empty mob= pair, so that value stays empty unless text is appended to the
     * string.
     */
    public static final String INSURANCE_INFO_URL = "http://plans.portal.example/MPLAN/Services/API.asmx/LIC_Plan?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<polno>%7Coperator=<optr>%7Cmob=";


    public static final String BALANCE_URL = "http://portal.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";



    /**
     * Same endpoint as CHILDTREE_URL_PARAMETERS, but with UserId and UserMobileNo sent empty.
     */
    public static final String GETCHILD_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";

    public static final String CREDIT_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/MyTopUpDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>";
    public static final String REFUND_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/RefundReportDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>";

    /**
     * The three collection templates share most fields. This one sends AdvanceCommision; the
     * WithTransfer variant drops it and adds Flat; the PartialTransfer variant sends
     * AdvCommission, Flat and PartialBalanceTransfer. AdvanceCommision and AdvCommission are both
     * filled from the <advcomm> token.
     */
    public static final String COLLECTION_URL = "http://portal.example/ReCharge/AndroidApi.asmx/PaymentCollection?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvanceCommision=<advcomm>&Amounts=<amt>&Remarks=<rmk>";
    public static final String COLLECTIONWITHTFR_URL = "http://portal.example/ReCharge/AndroidApi.asmx/PaymentCollectionWithTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&Flat=<flt>&Amounts=<amt>&Remarks=<rmk>";
    /**
     * Its path segment is Recharge, not ReCharge, as in several other templates here; any edit
     * must keep each template's text exactly as the server expects it.
     */
    public static final String COLLECTIONWITHTFRPARTIAL_URL = "http://portal.example/Recharge/AndroidApi.asmx/PaymentCollectionWithPartialTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvCommission=<advcomm>&Flat=<flt>&Amounts=<amt>&PartialBalanceTransfer=<prtamt>&Remarks=<rmk>";

    /**
     * DEBITLIST_URL and CREDITLIST_URL need only the caller's number and pin.
     */
    public static final String DEBITLIST_URL = "http://portal.example/ReCharge/AndroidApi.asmx/DebitList?MobileNo=<mob>&PinNo=<pin>";
    public static final String CREDITLIST_URL = "http://portal.example/ReCharge/AndroidApi.asmx/CreditList?MobileNo=<mob>&PinNo=<pin>";

    /**
     * Preference key names: plain identifiers with no tokens, meant to be used unchanged wherever
     * the same setting is read or written.
     */
    public static final String FINGERLOCK_PREFERENCE = "fingerlockpref";
    public static final String LOWBALANCE_PREFERENCE = "lowbalancepref";
    public static final String MPLAN_PREFERENCE = "mplanpref";
    public static final String FASTRECHARGE_PREFERENCE = "fastrech";
    public static final String SHOWOVERLAY_SETTINGPREF = "overlaypopuppref";
    public static final String REMEMBER_PREFERENCE = "rememberme";
    public static final String SHOWPOPUP_PREFERENCE = "showpopuppref";
    public static final String UN_PREFERENCE = "un_name";
    public static final String OUTSTANDINGSMS_PREFERENCE = "outsms";
    public static final String PAYMENTSMS_PREFERENCE = "paysms";
    public static final String PURCHASESMS_PREFERENCE = "pursms";

    public static final String UpdateApp_PREFERENCE = "yesno";
    /**
     * CrDr is filled from the <cd> token, as it is in ADJUSTOUTSTANDING_URL, so one value selects
     * the direction of the entry in both requests.
     */
    public static final String ADDOUTSTANDING_URL = "http://portal.example/Recharge/AndroidApi.asmx/AddOutstanding?MobileNo=<mob>&PinNo=<pin>&RequestedMoNo=<rmo>&AdvanceCommision=<adcm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";
    /**
     * The caller's own statement takes a Pid, while OUTSTANDINGSTATEMENT_URL reads a downline
     * member's statement by Cid over the same <sdt>/<edt> range.
     */
    public static final String MYOUTSTANDINGSTATEMENT_URL = "http://portal.example/Recharge/AndroidApi.asmx/GetMyOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Pid=<pid>&StartDate=<sdt>&EndDate=<edt>";
    public static final String EDITCOMMISSION_URL = "http://portal.example/Recharge/AndroidApi.asmx/UpdateOutstandingCommission?MobileNo=<mob>&PinNo=<pin>&CId=<cid>&AdvanceCommision=<comm>";
    public static final String OUTSTANDINGBALANCE_URL = "http://portal.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>";
    /**
     * Calls the same GetDownlineOutstandingList method as OUTSTANDINGDOWNLINE_URL, but this
     * template has a <cid> token, whereas that one ends with an empty Cid.
     */
    public static final String GETCOMMBYCID_URL = "http://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>";
    public static final String PINSECURITY_PREFERENCE = "pin_security";
    public static final String PINYESNO_PREFERENCE = "pin_yesno";
    /**
     * Not final, so it can be reassigned at run time like the recharge number and pin above.
     */
    public static String DEFAULT_PIN = "1234";
    /**
     * Names both sides of the adjustment, parent and child, each by id and username, plus an
     * amount, a direction and a remark.
     */
    public static final String ADJUSTOUTSTANDING_URL = "http://portal.example/Recharge/AndroidApi.asmx/OutstadingAdjustment?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentUsername=<pnm>&ChildId=<cid>&ChildUsername=<cnm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";


    /**
     * PageSize is fixed in the text, 25 here and 10 in the next constant; a caller picks a page
     * size by choosing the constant, not by substitution.
     */
    public static final String LASTTRANSACTION_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo=<mob>&PinNo=<pin>&PageSize=25";
    public static final String LASTTRANSACTION_PARAMETERS5 = "http://portal.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo=<mob>&PinNo=<pin>&PageSize=10";
    /**
     * Keys for stored login fields, following the same plain-identifier style as the preference
     * keys above.
     */
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    //profile url
    public static final String GETSTATE_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/statelist?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * StateId uses the same <stid> token as UPDATEMYPROFILE_URL_PARAMETERS, so a state id from
     * statelist can fill either template.
     */
    public static final String GETCITY_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/citylist?MobileNo=<mobile_number>&PinNo=<pinnumber>&StateId=<stid>";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String GETMYPROFILE_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * Free-text values such as names, address or company must be percent-encoded before
     * substitution, or a space, '&' or '=' would break the query into extra parameters.
     */
    public static final String UPDATEMYPROFILE_URL_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/UpdateUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>&UserName=<usrnm>&PhoneNo=<usrmob>&FirstName=<usrfirstnm>&LastName=<usrlastnm>&Email=<email>&PinNumber=<usrpin>&Address=<usraddress>&CompanyName=<usrcompany>&AddharNo=<usraadhaar>&PanNo=<usrpan>&GSTNo=<usrgst>&StateId=<stid>&CityId=<ctid>";

    //others
    public static final String OFFER_IMAGE_URL = "http://portal.example/Recharge";
    /**
     * Service base with no method name; the caller appends the method and its query.
     */
    public static final String OFFER_SUBMIT_URL = "http://portal.example/ReCharge/AndroidApi.asmx";
    public static final String BANKDETAIL_URL = "http://portal.example/Recharge/AndroidApi.asmx/GetMyBankDetail?MobileNo=<mob>&PinNo=<pin>";
    public static final String PAYREQLISTMY_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/PaymentRequestList?MobileNo=<mob>&PinNo=<pin>";
    /**
     * Takes a start and end date through <dt1> and <dt2>, whereas PAYREQLISTMY_PARAMETERS takes no
     * dates.
     */
    public static final String PAYREQLIST_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/ChiledPaymentRequestList?MobileNo=<mob>&PinNo=<pin>&StartDate=<dt1>&EndDate=<dt2>";
    /**
     * Sends both the requested and the approved amount, plus a separate balance-transfer amount,
     * so each of <ramt>, <appamt> and <btamt> must be filled on its own.
     */
    public static final String PAYPARTIALTFR_URL_PARAMETERS = "http://portal.example/Recharge/AndroidApi.asmx/PaymentRequestProcessNew?MobileNo=<mob>&PinNo=<pin>&PaymentReqId=<pid>&ProcessStatus=<st>&RequestAmount=<ramt>&ApproveAmount=<appamt>&BalanceTransferAmount=<btamt>&CreatedBy=<cby>";
    /**
     * <amnt> and <amt> are different tokens: replacing "<amt>" leaves "<amnt>" untouched, because
     * the fourth character differs ('n' against 't'), so each must be replaced by its own value.
     */
    public static final String PAYMENTSMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Payment of Rs.<amt>";
    /**
     * Looks up a number given in <smob>, which is separate from the caller's own <mob>.
     */
    public static final String SEARCHSTATUS_PARAMETERS = "http://portal.example/ReCharge/AndroidApi.asmx/Inquiry?MobileNo=<mob>&PinNo=<pin>&SearchMobileNo=<smob>";
    public static final String OUTSTANDINGSMS_STRING = "Dear <child>, Your Oustanding Balance on Date <dt> is Rs.<amnt>. From <parent>";
    /**
     * A folder base ending in '/', so a file name appended to it gives the full image address.
     */
    public static final String BANNERDOWNLOAD_URL_PARAMETERS = "http://portal.example/Recharge/uploadimages/";
    public static final String OFFER_URL = "http://portal.example/ReCharge/AndroidApi.asmx/OfferList?MobileNo=<mob>&PinNo=<pin>";
    /**
     * Uses the lowercase parameter names mobileNumber and pin, unlike the MobileNo/PinNo pairs
     * used elsewhere.
     */
    public static final String MPLANRIGHTS_URL = "http://portal.example/Recharge/AndroidApi.asmx/UserAccessRights?mobileNumber=<mob>&pin=<pin>";
    public static final String PURCHASESMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Purchase of Rs.<amt>";

    /**
     * Holds a display name rather than a URL.
     */
    public static final String APPNAME_URL = "Sample Recharge";
    /**
     * Equals the package declared at the top of this class.
     */
    public static final String PACKAGE_NAME = "com.braleno.mobonline";


    public static final String FOLDER_NAME = "SampleRecharge";
    public static final String OUTSTANDINGSTATEMENT_URL = "http://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>&StartDate=<sdt>&EndDate=<edt>";
    /**
     * Ends with an empty Cid value, so any text appended to the string becomes the Cid.
     */
    public static final String OUTSTANDINGDOWNLINE_URL = "http://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=";
    /**
     * A shared, mutable static list: any code can add or clear entries, and every reader in the
     * process sees the same list.
     */
    public static List<BannerBean> bannerlist = new ArrayList<>();
    /**
     * Parallel to allProviderArrayImages: the name at index i goes with the drawable at index i,
     * and both arrays hold 130 entries. Inserting, removing or reordering a name without the
     * matching change below shifts every later pairing.
     */
    public static String[] allProviderArray = new String[]{"PGVCL",
            "PaschimGujaratVijCompanyLtd",
            "PaschimGujaratVijCompanyLimited",
            "playcode",
            "GooglePlayCode",
            "IMPS",
            "NEFT",
            "AirtelDTH",
            "DishTV",
            "SunDirect",
            "TataSky",
            "VideoconD2H",
            "HDFCBank-Fastag",
            "BankOfBaroda-Fastag",
            "CanaraBank-Fastag",
            "ICICIBank-Fastag",
            "IDBIBank-Fastag",
            "IndusladBank-Fastag",
            "EquitasBank-Fastag",
            "KotakMahindraBank-Fastag",
            "IDFCFIRSTBank-Fastag",
            "IndianHighwaysManagementCompanyLtd-Fastag",
            "PaulMerchants-Fastag",
            "Paytm-Fastag",
            "FedralBank-Fastag",
            "AirtelPaymentBank-Fastag",
            "CityUnionBank-Fastag",
            "KVBBank-Fastag",
            "PunjabNationalBank-Fastag",
            "SouthIndianBank-Fastag",
            "SBI-Fastag",
            "AxisBank-Fastag",
            "Vodafone",
            "Idea",
            "Airtel",
            "BSNL",
            "BSNL Special",
            "RelianceJio",
            "BajajFinserv",
            "HomeCredit",
            "CapitalFinance",
            "LnTFinancialServices",
            "IDFCFirstBankLtd",
            "RajkotTrafficPoliceChallan",
            "MadhyaGujaratVijCompanyLimited",
            "DakshinGujaratVijCompanyLimited",
            "UttarGujaratVijCompanyLimited",
            "TorrentPower",
            "BSESRajdhaniPowerLimitedDelhi",
            "BSESYamunaPowerLimitedDelhi",
            "northdelhipowerlimited",
            "SouthernPowerDistributionCompanyofTelanganaLimited",
            "BrihanMumbaiElectricSupplyandTransportUndertaking",
            "SouthernpowerDistributionCompanyLtdofAndhraPradesh",
            "MadhyaPradeshMadhyaKshetraVidyutVitaranCompany",
            "MSEDCLimited",
            "NoidaPowerCompanyLimited",
            "MadhyaPradeshPaschimKshetraVidyutVitaran",
            "CalcuttaElectricitySupplyLtd",
            "ChhattisgarhStateElectricityBoard",
            "IndiaPowerCorporationLimited",
            "BangaloreElectricitySupplyCompany",
            "RAssamPowerDistributionCompanyLtd",
            "AssamPowerDistributionCompanyLtd",
            "BharatpurElectricityServicesLtd",
            "BikanerElectricitySupplyLimited",
            "ChamundeshwariElectricitySupplyCorpLtd",
            "DamanandDiuElectricityDepartment",
            "DakshinHaryanaBijliVitranNigam",
            "DNHPowerDistributionCompanyLimited",
            "EasternPowerDistributionCompanyofAndhraPradeshLimited",
            "GulbargaElectricitySupplyCompanyLimited",
            "HubliElectricitySupplyCompanyLtd",
            "JamshedpurUtilitiesandServicesCompanyLimited",
            "JaipurandAjmerViyutVitranNigam",
            "JodhpurVidyutVitranNigamLtd",
            "JharkhandBijliVitranNigamLimited",
            "KotaElectricityDistributionLtd",
            "MadhyaPradeshPoorvKshetraVidyutVitaranCompanyLimited-Jabalpur",
            "MeghalayaPowerDistributionCorporationLtd",
            "NorthBiharPowerDistributionCompanyLtd",
            "ODISHADiscoms",
            "PunjabStatePowerCorporationLtd",
            "AdaniElectricityMumbaiLimited",
            "RajasthanVidyutVitranNigamLimited",
            "SouthBiharPowerDistributionCompanyLtd",
            "SNDLNagpur",
            "TripuraStateElectricityCorporationLtd",
            "TamilNaduElectricityBoard",
            "TPAjmerDistributionLtd",
            "TataPowerMumbai",
            "UttarHaryanaBijliVitranNigam",
            "UttarakhandPowerCorporationLimited",
            "UttarPradeshPowerCorpLtd-URBAN",
            "UttarPradeshPowerCorpLtd-RURAL",
            "WestBengalStateElectricity",
            "ICICIPrudentialLifeInsurance",
            "TataAIALifeInsurance",
            "LIC",
            "AdityaBirlaSunLifeInsurence",
            "BajajAllianzLifeInsurence",
            "BhartiAXALifeInsurence",
            "CanaraHSBCOBCLifeInsurence",
            "EdelweissTokioLifeInsurence",
            "ExideLifeInsurence",
            "FutureGenraliIndiaLifeInsurenceCompanyLimited",
            "HDFCLifeInsurence",
            "IDBIFederalLifeInsurence",
            "IndiaFirstLifeInsurence",
            "MaxLifeInsurence",
            "PNBMetlifeInsurence",
            "PramericaLifeInsurence",
            "RelianceNipponLifeInsurence",
            "SBILifeInsurence",
            "ShriramLifeInsurenceCoLtd",
            "StarUnionDailchiLifeInsurence",
            "ADANIGAS",
            "MahanagarGasLimited",
            "IndraprastGas",
            "GujaratGascompanyLimited",
            "HaryanaCitygas",
            "SitiEnergyGas",
            "BharatGas",
            "TripuraNaturalGasCompanyLtd",
            "SabarmatiGasLimited",
            "UniqueCentralPipedGasesPvtLtd",
            "VadodaraGasLimited",
            "AavantikaGasLtd",
            "HPGas",
            "IndaneGas"};
    /**
     * Drawable resource ids matched by index to allProviderArray. Several names share one image,
     * for example the first three entries, so a repeated id is expected here.
     */
    public static Integer[] allProviderArrayImages = new Integer[] {
            R.drawable.paschimgujvij,
            R.drawable.paschimgujvij,
            R.drawable.paschimgujvij,
            R.drawable.gpay,
            R.drawable.gpay,
            R.drawable.imps,
            R.drawable.neft,
            R.drawable.airtel_dth,
            R.drawable.dishtv_dth,
            R.drawable.sun_dth,
            R.drawable.tatasky_dth,
            R.drawable.videocon_dth,
            R.drawable.fthdfc,
            R.drawable.ftbob,
            R.drawable.fcanara,
            R.drawable.fticici,
            R.drawable.fidbi,
            R.drawable.ftindusind,
            R.drawable.ftequitas,
            R.drawable.ftkotak,
            R.drawable.ftidfc,
            R.drawable.ftindusind,
            R.drawable.fpaulmerch,
            R.drawable.ftpaytm,
            R.drawable.ftfedral,
            R.drawable.ftairtel,
            R.drawable.ftcityunion,
            R.drawable.ftkvb,
            R.drawable.ftpunjab,
            R.drawable.ftsouthib,
            R.drawable.ftsbi,
            R.drawable.ftaxis,
            R.drawable.vi,
            R.drawable.idea_logo,
            R.drawable.airtel_rgh,
            R.drawable.bsnl_rgh,
            R.drawable.bsnl_rgh,
            R.drawable.rel_jio,
            R.drawable.bajaj,
            R.drawable.homefirst,
            R.drawable.capitalfinance,
            R.drawable.lnt,
            R.drawable.idfcfirst,
            R.drawable.trafficrajkot,
            R.drawable.madhyagujvij,
            R.drawable.dgvcl,
            R.drawable.uttargujvij,
            R.drawable.torrent,
            R.drawable.bsesrajdhani,
            R.drawable.bsesyamuna,
            R.drawable.ndpl,
            R.drawable.southernpower,
            R.drawable.bestele,
            R.drawable.southernpower,
            R.drawable.madhyaele,
            R.drawable.msedc,
            R.drawable.noida,
            R.drawable.madhyaele,
            R.drawable.cesce,
            R.drawable.chattis,
            R.drawable.indiapower,
            R.drawable.bescom,
            R.drawable.apdcl,
            R.drawable.apdcl,
            R.drawable.cesce,
            R.drawable.cesce,
            R.drawable.cesce,
            R.drawable.ddl,
            R.drawable.dhbvn,
            R.drawable.dnhpdcl,
            R.drawable.apepdcl,
            R.drawable.gescom,
            R.drawable.hescom,
            R.drawable.jamshedpur,
            R.drawable.avvnl,
            R.drawable.jovvnl,
            R.drawable.jbvnl,
            R.drawable.kedl,
            R.drawable.madhyaele,
            R.drawable.megapower,
            R.drawable.northbihar,
            R.drawable.odisha,
            R.drawable.pspcl,
            R.drawable.adani,
            R.drawable.rajele,
            R.drawable.southernpower,
            R.drawable.sndl,
            R.drawable.tsecl,
            R.drawable.tneb,
            R.drawable.tpadl,
            R.drawable.tatapower,
            R.drawable.uhbvn,
            R.drawable.upcl,
            R.drawable.uppcl,
            R.drawable.uppcl,
            R.drawable.wbsedcl,
            R.drawable.iciciprudentiallifeinsurance,
            R.drawable.tataaialifeinsurance,
            R.drawable.lic,
            R.drawable.birla,
            R.drawable.bajajallianze,
            R.drawable.bhartiaxa,
            R.drawable.canarainsu,
            R.drawable.edelweiss,
            R.drawable.exide,
            R.drawable.futuregeneral,
            R.drawable.hdfclife,
            R.drawable.idbifedral,
            R.drawable.indiafirst,
            R.drawable.maxlife,
            R.drawable.pnbmetlife,
            R.drawable.pramerica,
            R.drawable.reliancenippon,
            R.drawable.sbilife,
            R.drawable.shriram,
            R.drawable.sudlife,
            R.drawable.adani,
            R.drawable.mgas,
            R.drawable.igl,
            R.drawable.ggas,
            R.drawable.hcg,
            R.drawable.sitigas,
            R.drawable.bharatgas,
            R.drawable.tngcl,
            R.drawable.sabarmatigas,
            R.drawable.ucpgl,
            R.drawable.vadogas,
            R.drawable.avantikagas,
            R.drawable.hpgas,
            R.drawable.indanegas
    };

    // Joins the non-null, non-empty entries with commas.
    public static String arrayToString(String[] ss) {
        // Builds the result in one pass, adding a comma only before entries after the first kept
        // one. For example, {"", "a", null, "b"} gives "a,b", an empty array or one with only null
        // or empty entries gives "", and a null array throws NullPointerException when ss.length
        // is read.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ss.length; i++) {
            String value = ss[i];
            // The null test must come first: calling equals on a null entry would throw, and ||
            // skips that call once value is null.
            if (value == null || value.equals("")) {
                continue;
            }
            // An empty builder means nothing has been kept yet, so skipped leading entries never
            // leave a leading comma; every kept value is non-empty, so the builder stays non-empty
            // afterwards.
            if (builder.length() == 0) {
                builder.append(value);
            } else {
                builder.append("," + value);
            }
        }
        return builder.toString();
    }

}
