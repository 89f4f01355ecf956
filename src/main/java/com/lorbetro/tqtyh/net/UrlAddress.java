/*
 * Builds every backend address once, when the class is first loaded, by joining one base address
 * with a fixed path. The base is read from a system property at that moment, so setting the
 * property later changes no address. Paths under /api/ are service endpoints, and paths under
 * /page/ are web pages on the same host.
 */
package com.lorbetro.tqtyh.net;

/**
 * Backend addresses. URL comes from the system property "tqtyh.url" (the server replacement in
 * stubs/ sets it), with a loopback default; every endpoint is URL + its path.
 */
public class UrlAddress {
    public static final String URL = System.getProperty("tqtyh.url", "http://127.0.0.1:8080");

    /**
     * Each endpoint constant is a full absolute address, so callers pass it as it is rather than
     * joining it to the base again.
     */
    public static final String ACCOUNTLIST = URL + "/api/accountlist";
    public static final String ACCOUNTSAVE = URL + "/api/accountsave";
    /**
     * ADDRESS, USERADDRESS, DEFAULTADDRESS, UPDATEADDRESS and DELETEADDRESS are separate paths,
     * each named after its own path.
     */
    public static final String ADDRESS = URL + "/api/address";
    public static final String AWARDBONUS = URL + "/api/awardbonus";
    public static final String AWARDBONUSLOG = URL + "/api/awardbonuslog";
    public static final String AWARDIMG = URL + "/api/awardimg";
    public static final String AWARDLIST = URL + "/api/awardlist";
    public static final String AWARDMOREONE = URL + "/api/awardmoreone";
    public static final String AWARDTIMES = URL + "/api/awardtimes";
    public static final String AWARDUSEDTIMES = URL + "/api/awardusedtimes";
    public static final String BALANCEDISCOUNTLIST = URL + "/api/balancediscountlist";
    public static final String BALANCERECHARGE = URL + "/api/balancerecharge";
    public static final String CANCELFEE = URL + "/api/cancelfee";
    /**
     * An underscore in a name here also appears in the path, so CANCEL_REQUEST points at
     * /api/cancel_request.
     */
    public static final String CANCEL_REQUEST = URL + "/api/cancel_request";
    public static final String CHANNEL = URL + "/api/channel";
    public static final String CITYCODE = URL + "/api/citycode";
    public static final String COMMENT = URL + "/api/comment";
    public static final String COMMENTGAIKUANG = URL + "/api/commentgaikuang";
    public static final String COMMENTLIST = URL + "/api/commentlist";
    /**
     * COMMONList has mixed case in its name, but its path is all lower case: /api/commonlist.
     */
    public static final String COMMONList = URL + "/api/commonlist";
    public static final String DEFAULTADDRESS = URL + "/api/defaultaddress";
    public static final String DELETEADDRESS = URL + "/api/deleteaddress";
    public static final String FAVORMECHANIC = URL + "/api/favormechanic";
    public static final String FAVORMECHANICLIST = URL + "/api/favormechaniclist";
    public static final String FAVORMERCHANT = URL + "/api/favormerchant";
    public static final String FAVORMERCHANTLIST = URL + "/api/favormerchantlist";
    public static final String FEEDBACK = URL + "/api/feedback";
    public static final String GETDETAILS = URL + "/api/getdetails";
    public static final String GETDICTLISTBYTYPE = URL + "/api/getdictlistbytype";
    public static final String HOMECONSUMER = URL + "/api/homeconsumer";
    public static final String IMGVALIDCODE = URL + "/api/imgvalidcode";
    public static final String IMMESSAGE = URL + "/api/immessage";
    public static final String LATESTANNOUNCE = URL + "/api/latestannounce";
    public static final String LIST = URL + "/api/list";
    public static final String LISTBYCITY = URL + "/api/listbycity";
    public static final String LISTBYMECHNIC = URL + "/api/listbymechnic";
    public static final String LOGIN = URL + "/api/login";
    public static final String MECHANICLIST = URL + "/api/mechaniclist";
    public static final String MECHANICLISTBYRADIUS = URL + "/api/mechaniclistbyradius";
    public static final String MESSAGEITEMLIST = URL + "/api/messageitemlist";
    public static final String MORETIMEPAY = URL + "/api/moretimepay";
    /**
     * ORDER, ORDERORDER, ORDERLIST and the other ORDER names are distinct paths. None of them is
     * built from another.
     */
    public static final String ORDER = URL + "/api/order";
    public static final String ORDERCANCEL = URL + "/api/ordercancel";
    public static final String ORDERDELETE = URL + "/api/orderdelete";
    public static final String ORDEREND = URL + "/api/orderend";
    public static final String ORDERFARE = URL + "/api/orderfare";
    public static final String ORDERLIST = URL + "/api/orderlist";
    public static final String ORDERORDER = URL + "/api/orderorder";
    public static final String PAYBALANCE = URL + "/api/paybalance";
    public static final String PAYBILL = URL + "/api/paybill";
    public static final String PAYSHARELOG = URL + "/api/paysharelog";
    public static final String PAYWITHDRAW = URL + "/api/paywithdraw";
    public static final String PAYWXAPPPAY = URL + "/api/paywxapppay";
    public static final String PROMOTEDLIST = URL + "/api/promotedlist";
    public static final String RESVTIME = URL + "/api/resvtime";
    public static final String SELECTMORETIME = URL + "/api/selectmoretime";
    public static final String SENDVALIDCODE = URL + "/api/sendvalidcode";
    public static final String SHAREHOME = URL + "/api/sharehome";
    public static final String SHAREINVITECODE = URL + "/api/shareinvitecode";
    public static final String SHAREMYTUIGUANG = URL + "/api/sharemytuiguang";
    /**
     * SHARERANK and SHARE_RANK, like SHAREUSERLIST and SHARE_USERLIST, differ only by an
     * underscore but hold different paths, /api/sharerank against /api/share_rank. Picking one by
     * sight can reach the wrong endpoint.
     */
    public static final String SHARERANK = URL + "/api/sharerank";
    public static final String SHAREUSERLIST = URL + "/api/shareuserlist";
    public static final String SHARE_ORDERLIST = URL + "/api/share_orderlist";
    public static final String SHARE_RANK = URL + "/api/share_rank";
    public static final String SHARE_USERLIST = URL + "/api/share_userlist";
    public static final String UPDATEADDRESS = URL + "/api/updateaddress";
    public static final String UPLOAD = URL + "/api/upload";
    public static final String USERADDRESS = URL + "/api/useraddress";
    public static final String USERCOUPONLIST = URL + "/api/usercouponlist";
    public static final String USERDETAIL = URL + "/api/userdetail";
    public static final String USERINFO = URL + "/api/userinfo";
    public static final String USERLISTBYITEM = URL + "/api/userlistbyitem";
    public static final String VALIDIMGVALIDCODE = URL + "/api/validimgvalidcode";
    /**
     * VERSIONLATEST sits under the same base, so a changed property also moves the version check.
     */
    public static final String VERSIONLATEST = URL + "/api/versionlatest";
    public static final String WISHDRAWSHARE = URL + "/api/wishdrawshare";
    public static final String YAOGUIZE = URL + "/api/yaoguize";
    /**
     * These two have lower-case names but follow the same base-plus-path rule.
     */
    public static final String oneqqLogin = URL + "/api/oneqqlogin";
    public static final String onewxLogin = URL + "/api/onewxlogin";

    /**
     * From here on the addresses are HTML pages under /page/ rather than /api/ endpoints, on the
     * same host as the API.
     */
    public static final String FUWUXIEYI = URL + "/page/agreement.html";
    public static final String YINSIZHENGCE = URL + "/page/privacy.html";
    /**
     * The three banner pages differ only in their trailing number.
     */
    public static final String LUOBOTU_01 = URL + "/page/banner1.html";
    public static final String LUOBOTU_02 = URL + "/page/banner2.html";
    public static final String LUOBOTU_03 = URL + "/page/banner3.html";
    public static final String SHANGHU_ADD_URL = URL + "/page/merchant.html";
}
