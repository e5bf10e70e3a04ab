// Stand-in for the recharge portal's web service, which can't be had here: a small HTTP server on
// loopback that answers every GET the app makes, computed from the request and from the data file
// stubs/portal/portal-data.json. The app's made-up host names reach it through the JVM's proxy
// setting (http.proxyHost=127.0.0.1, http.proxyPort=its port); the path alone picks the answer.
// It also serves the store page of the update check and the banner and QR images.
package rechargeportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortalStandIn {
    public static final String DATA_FILE = "stubs/portal/portal-data.json";
    private static final String[] PAYMENT_TYPES = {"", "Balance", "Recharge", "Commission", "Revert", "Refund", "Surcharge"};
    private static final String[] RECHARGE_STATUS = {"Pending", "Failed", "Success"};

    private static HttpServer server;
    private static JSONObject data;

    /** Starts the server on a free loopback port, once per JVM, and gives that port. */
    public static synchronized int start() throws IOException, JSONException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", PortalStandIn::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Reloads the data file, forgetting what earlier requests changed. */
    public static synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        for (String rows : new String[] {"recharges", "ledger", "paymentRequests"}) {
            JSONArray list = data.getJSONArray(rows);
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                LocalTime time = LocalTime.parse(row.getString("time"));
                row.put("ms", LocalDate.now().plusDays(row.getInt("day")).atTime(time)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object reply;
            synchronized (PortalStandIn.class) {
                reply = answer(path.toLowerCase(Locale.ROOT), q);
            }
            if (reply instanceof byte[]) {
                type = "image/png";
                body = (byte[]) reply;
            } else {
                if (reply instanceof String) {
                    type = ((String) reply).startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException | JSONException | NullPointerException e) {
            // a service, command, image or parameter that the portal does not have
            code = 404;
            type = "text/plain; charset=utf-8";
            body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(String path, Map<String, String> q) throws IOException, JSONException {
        String method = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("/store/apps/details")) {
            return "<html><body><div><div>Current Version</div><span>" + data.getString("storeVersion")
                    + "</span></div></body></html>";
        }
        if (path.contains("/uploadimages/")) {
            return image(method);
        }
        if (method.equals("apis.aspx")) {
            String[] message = q.getOrDefault("message", "").split(" ");
            JSONObject account = account(q.get("Mob"), message.length > 1 ? message[1] : "");
            if (account == null) {
                return "Invalid mobile number or PIN.";
            }
            return message[0].equalsIgnoreCase("news") ? data.getString("news") : "Unknown command.";
        }
        if (method.equals("apiandroid.aspx")) {
            JSONObject account = account(q.get("Mob"), q.get("pin"));
            if (account == null) {
                return refused();
            }
            LocalDateTime from = moment(q.get("StartDate"), false), to = moment(q.get("EndDate"), true);
            switch (q.getOrDefault("Cmd", "")) {
                case "RechargeInfo":
                    return rechargeRows(account, from, to);
                case "Statement":
                    return statementRows(account, from, to);
                case "DailyReport":
                    return dailyRows(account, from, to);
                default:
                    throw new IllegalArgumentException();
            }
        }
        JSONObject account = account(q.getOrDefault("MobileNo", q.get("mobileNumber")), q.getOrDefault("PinNo", q.get("pin")));
        if (account == null) {
            return refused();
        }
        switch (method) {
            case "authentication":
                return ok("Login successful.", new JSONObject().put("UserType", account.getString("type"))
                        .put("UserName", account.getString("userName")));
            case "balance":
                return ok("Your balance is Rs. " + money(account.getDouble("balance")) + ".",
                        new JSONObject().put("Balance", money(account.getDouble("balance"))));
            case "outstadingbalance": {
                JSONArray rows = new JSONArray();
                JSONArray amounts = account.getJSONArray("outstanding");
                for (int i = 0; i < amounts.length(); i++) {
                    rows.put(new JSONObject().put("Outstatding", money(amounts.getDouble(i))));
                }
                return ok("", rows);
            }
            case "useraccessrights":
                return ok("", new JSONObject().put("ROffer", String.valueOf(account.getBoolean("roffer"))));
            case "getchiledtree":
                return childTree(account, q.getOrDefault("UserId", ""));
            case "mobilebannerlist":
                return ok("", data.getJSONArray("banners"));
            case "todayrechragesummary":
                return ok("", summary(account));
            case "refundreportdate":
                return ok("", refundRows(account, moment(q.get("StartDate"), false), moment(q.get("EndDate"), true)));
            case "mytopupdate":
                return ok("", transferRows(account, moment(q.get("StartDate"), false), moment(q.get("EndDate"), true), true));
            case "mydownlinepaymentdate":
                return ok("", transferRows(account, moment(q.get("StartDate"), false), moment(q.get("EndDate"), true), false));
            case "paymentrequestlist":
                return ok("", paymentRequests(account));
            case "minimumacceptamount":
                return new JSONObject().put("Amount", String.valueOf(data.getInt("minimumAmount")))
                        .put("Message", "Minimum amount to add is Rs. " + data.getInt("minimumAmount") + ".");
            case "adminupidetails":
                return ok("", new JSONObject().put("UpiDetails", new JSONObject()
                        .put("Address", data.getString("upiAddress"))
                        .put("QRCodeUrl", "http://portal.example/Recharge/uploadimages/" + data.getString("upiQrImage"))));
            case "loadbalancefromadmin":
                return load(account, q.getOrDefault("transferID", ""), q.getOrDefault("paidAmount", "0"), q.getOrDefault("userRemark", ""));
            case "loadbalancefromadminviarefno":
                return load(account, q.getOrDefault("refNo", ""), q.getOrDefault("paidAmount", "0"), q.getOrDefault("userRemark", ""));
            default:
                throw new IllegalArgumentException();
        }
    }

    // ---- accounts -------------------------------------------------------------------------

    private static JSONObject account(String mobile, String pin) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.getString("mobile").equals(mobile) && a.getString("pin").equals(pin)) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject byId(int id) throws JSONException {
        return byId("accounts", id);
    }

    /** The row of the data file's list with this id, or null. */
    private static JSONObject byId(String list, int id) throws JSONException {
        JSONArray rows = data.getJSONArray(list);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("id") == id) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** True when the account is the ancestor itself or lies below it. */
    private static boolean under(JSONObject ancestor, int id) throws JSONException {
        for (JSONObject a = byId(id); a != null; a = byId(a.getInt("parent"))) {
            if (a.getInt("id") == ancestor.getInt("id")) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject childTree(JSONObject account, String userId) throws JSONException {
        JSONObject parent = userId.isEmpty() ? account : byId(Integer.parseInt(userId));
        if (parent == null || !under(account, parent.getInt("id"))) {
            return new JSONObject().put("Status", "False").put("Message", "User not in your downline.").put("Data", "");
        }
        JSONArray rows = new JSONArray();
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.getInt("parent") == parent.getInt("id")) {
                rows.put(new JSONObject().put("UserId", String.valueOf(a.getInt("id"))).put("UserName", a.getString("userName"))
                        .put("FirstName", a.getString("firstName")).put("LastName", a.getString("lastName"))
                        .put("MobileNo", a.getString("mobile")).put("Balance", money(a.getDouble("balance"))));
            }
        }
        return ok("", rows);
    }

    // ---- recharges ------------------------------------------------------------------------

    /** The recharges that the account or its downline made between two days. */
    private static List<JSONObject> recharges(JSONObject account, LocalDateTime from, LocalDateTime to) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = data.getJSONArray("recharges");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (under(account, r.getInt("account")) && within(r, from, to)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static JSONArray rechargeRows(JSONObject account, LocalDateTime from, LocalDateTime to) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject r : recharges(account, from, to)) {
            JSONObject debit = ledgerEntry(r, 2), commission = ledgerEntry(r, 3), surcharge = ledgerEntry(r, 6);
            double closing = debit.getDouble("after");
            rows.put(new JSONObject().put("Id", r.getInt("id")).put("ServiceName", r.getString("service"))
                    .put("MobileNo", r.getString("number")).put("Amount", r.getDouble("amount"))
                    .put("OpeningBal", closing - debit.getDouble("amount")).put("ClosingBal", closing)
                    .put("Commission", commission == null ? "0" : money(commission.getDouble("amount")))
                    .put("Surcharge", surcharge == null ? 0 : -surcharge.getDouble("amount")).put("PSurcharge", "0")
                    .put("Incentive", 0).put("RechargeType", r.getString("type"))
                    .put("CreatedDate", "/Date(" + r.getLong("ms") + "+0530)/")
                    .put("TransactionId", "TXN" + (100000 + r.getInt("id"))).put("ClientTxid", "").put("Source", "ANDROID")
                    .put("Circle", r.getString("circle")).put("Status", r.getInt("status"))
                    .put("MasterDistributerName", upline(r.getInt("account"), "MasterDistributor"))
                    .put("DistributerName", upline(r.getInt("account"), "Distributor"))
                    .put("DealerName", upline(r.getInt("account"), "Dealer")).put("ReasonTitle", r.getString("reason")));
        }
        return rows;
    }

    /** The user name of the nearest account of a type above the recharge's maker, the maker included. */
    private static String upline(int id, String type) throws JSONException {
        for (JSONObject a = byId(id); a != null; a = byId(a.getInt("parent"))) {
            if (a.getString("type").equalsIgnoreCase(type)) {
                return a.getString("userName");
            }
        }
        return "NA";
    }

    private static JSONObject summary(JSONObject account) throws JSONException {
        int[] count = new int[3];
        double[] amount = new double[3];
        LocalDate today = LocalDate.now();
        for (JSONObject r : recharges(account, today.atStartOfDay(), today.atTime(LocalTime.MAX))) {
            count[r.getInt("status")]++;
            amount[r.getInt("status")] += r.getDouble("amount");
        }
        return new JSONObject().put("SuccessRechargeCount", String.valueOf(count[2])).put("SuccessAmountTotal", money(amount[2]))
                .put("PendingRechargeCount", String.valueOf(count[0])).put("PendingAmountTotal", money(amount[0]))
                .put("FailRechargeCount", String.valueOf(count[1])).put("FailAmountTotal", money(amount[1]))
                .put("TotalRechargeCount", String.valueOf(count[0] + count[1] + count[2]))
                .put("TotalAmount", money(amount[0] + amount[1] + amount[2]));
    }

    // ---- ledger: statement, daily report, refunds, credits and debits ---------------------

    /**
     * The account's ledger in time order: its entries of the data file and a debit for each of
     * its recharges, each with the balance after it ("after"), counted back from the balance now.
     */
    private static List<JSONObject> ledger(JSONObject account) throws JSONException {
        List<JSONObject> entries = new ArrayList<>();
        JSONArray all = data.getJSONArray("ledger");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("account") == account.getInt("id")) {
                entries.add(all.getJSONObject(i));
            }
        }
        JSONArray recharges = data.getJSONArray("recharges");
        for (int i = 0; i < recharges.length(); i++) {
            JSONObject r = recharges.getJSONObject(i);
            if (r.getInt("account") == account.getInt("id")) {
                entries.add(new JSONObject().put("type", 2).put("amount", -r.getDouble("amount")).put("rechargeId", r.getInt("id"))
                        .put("remark", r.getString("service") + " " + r.getString("number")).put("ms", r.getLong("ms")));
            }
        }
        entries.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("ms")).thenComparingInt(e -> e.optInt("type")));
        double balance = account.getDouble("balance");
        for (int i = entries.size() - 1; i >= 0; i--) {
            entries.get(i).put("after", balance);
            balance -= entries.get(i).getDouble("amount");
        }
        return entries;
    }

    private static JSONObject ledgerEntry(JSONObject recharge, int type) throws JSONException {
        for (JSONObject e : ledger(byId(recharge.getInt("account")))) {
            if (e.getInt("type") == type && e.optInt("rechargeId") == recharge.getInt("id")) {
                return e;
            }
        }
        return null;
    }

    private static JSONArray statementRows(JSONObject account, LocalDateTime from, LocalDateTime to) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject e : ledger(account)) {
            if (within(e, from, to)) {
                JSONObject party = e.has("party") ? byId(e.getInt("party")) : account;
                rows.put(new JSONObject().put("CreateDate", "/Date(" + e.getLong("ms") + "+0530)/")
                        .put("Remark", e.getString("remark")).put("PaymentType", PAYMENT_TYPES[e.getInt("type")])
                        .put("PaymentTypeId", e.getInt("type")).put("Amount", (int) e.getDouble("amount"))
                        .put("UserAmount", e.getDouble("after")).put("UserName", party.getString("userName"))
                        .put("MobileNo", party.getString("mobile")).put("RechargeId", e.optInt("rechargeId"))
                        .put("PayTrfId", e.optInt("payTrfId")));
            }
        }
        return rows;
    }

    private static JSONArray dailyRows(JSONObject account, LocalDateTime from, LocalDateTime to) throws JSONException {
        String[][] sums = {{}, {"paymentin", "paymentout"}, {"Bookingin", "Bookingin"}, {"compayin", "compayout"},
                {"revertin", "revertout"}, {"refundin", "refundout"}, {"surchargein", "surchargeout"}};
        JSONArray rows = new JSONArray();
        JSONObject row = null;
        LocalDate rowDay = null;
        for (JSONObject e : ledger(account)) {
            if (!within(e, from, to)) {
                continue;
            }
            if (!day(e).equals(rowDay)) {
                rowDay = day(e);
                row = new JSONObject().put("CreatedDate", "/Date(" + e.getLong("ms") + "+0530)/")
                        .put("openingbal", e.getDouble("after") - e.getDouble("amount"));
                for (int t = 1; t < sums.length; t++) {
                    row.put(sums[t][0], 0.0).put(sums[t][1], 0.0);
                }
                rows.put(row);
            }
            double amount = e.getDouble("amount");
            String key = sums[e.getInt("type")][amount >= 0 ? 0 : 1];
            row.put(key, row.getDouble(key) + Math.abs(amount)).put("closingbal", e.getDouble("after"));
        }
        return rows;
    }

    private static JSONArray refundRows(JSONObject account, LocalDateTime from, LocalDateTime to) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject e : ledger(account)) {
            if (e.getInt("type") == 5 && within(e, from, to)) {
                JSONObject r = byId("recharges", e.getInt("rechargeId"));
                rows.put(new JSONObject().put("CreditCreatedDate", "/Date(" + e.getLong("ms") + ")/")
                        .put("CreditAmount", money(e.getDouble("amount"))).put("OpeningBal", money(e.getDouble("after") - e.getDouble("amount")))
                        .put("ClosingBal", money(e.getDouble("after"))).put("RechargeType", r.getString("type"))
                        .put("ServiceName", r.getString("service")).put("MobileNo", r.getString("number"))
                        .put("Amount", money(r.getDouble("amount"))).put("Status", RECHARGE_STATUS[r.getInt("status")])
                        .put("RechargeId", String.valueOf(r.getInt("id"))).put("UserName", account.getString("userName"))
                        .put("Remark", e.getString("remark")).put("Reason", r.getString("reason")));
            }
        }
        return rows;
    }

    /** Balance transfers to the account (credits) or from it to its downline (debits). */
    private static JSONArray transferRows(JSONObject account, LocalDateTime from, LocalDateTime to, boolean credits) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject e : ledger(account)) {
            if (e.getInt("type") == 1 && (e.getDouble("amount") > 0) == credits && within(e, from, to)) {
                String invoice = e.optString("invoice");
                rows.put(new JSONObject().put("Amount", money(Math.abs(e.getDouble("amount"))))
                        .put("CurrentAmount", money(e.getDouble("after"))).put("Remark", e.getString("remark"))
                        .put("UserName", account.getString("userName")).put("PayTrfId", String.valueOf(e.getInt("payTrfId")))
                        .put(credits ? "CreditTypeName" : "DebitTypeName", credits ? "Credit" : "Debit")
                        .put("PaymentTypeName", e.getString("mode")).put("CreatedDate", "/Date(" + e.getLong("ms") + ")/")
                        .put("InvoiceName", invoice)
                        .put("InvoiceUrl", invoice.isEmpty() ? "" : "http://portal.example/Recharge/invoices/" + invoice)
                        .put(credits ? "DebitUserName" : "CreditUserName", byId(e.getInt("party")).getString("userName")));
            }
        }
        return rows;
    }

    // ---- wallet ---------------------------------------------------------------------------

    private static JSONArray paymentRequests(JSONObject account) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray all = data.getJSONArray("paymentRequests");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getInt("account") == account.getInt("id")) {
                rows.put(new JSONObject().put("Id", String.valueOf(p.getInt("id"))).put("TransferId", p.getString("transferId"))
                        .put("PaymentType", p.getString("paymentType")).put("Amount", money(p.getDouble("amount")))
                        .put("Remark", p.getString("remark")).put("CreatedDate", "/Date(" + p.getLong("ms") + ")/")
                        .put("PaymetStatus", p.getString("status")));
            }
        }
        return rows;
    }

    /**
     * Credits a UPI payment that reached the admin's account: a transfer id already used, one the
     * bank has not received or a different amount is refused; one still being settled is answered
     * with "try again" and is settled by the next check.
     */
    private static JSONObject load(JSONObject account, String transferId, String paidAmount, String remark) throws JSONException {
        JSONArray requests = data.getJSONArray("paymentRequests");
        for (int i = 0; i < requests.length(); i++) {
            if (requests.getJSONObject(i).getString("transferId").equalsIgnoreCase(transferId)) {
                return status("False", "Transfer id " + transferId + " is already used.");
            }
        }
        JSONArray receipts = data.getJSONArray("bankReceipts");
        for (int i = 0; i < receipts.length(); i++) {
            JSONObject receipt = receipts.getJSONObject(i);
            if (!receipt.getString("transferId").equalsIgnoreCase(transferId)) {
                continue;
            }
            double amount = receipt.getDouble("amount");
            if (Math.abs(amount - Double.parseDouble(paidAmount)) > 0.001) {
                return status("False", "Paid amount does not match the payment of Rs. " + money(amount) + ".");
            }
            if (!receipt.getBoolean("settled")) {
                receipt.put("settled", true);
                return status("True", "Payment is not settled yet, you can try again in a moment.");
            }
            long now = System.currentTimeMillis();
            account.put("balance", account.getDouble("balance") + amount);
            requests.put(new JSONObject().put("id", requests.length() + 1).put("account", account.getInt("id"))
                    .put("transferId", transferId).put("paymentType", "UPI").put("amount", amount)
                    .put("remark", remark).put("status", "3").put("ms", now));
            data.getJSONArray("ledger").put(new JSONObject().put("account", account.getInt("id")).put("type", 1)
                    .put("amount", amount).put("party", 1).put("mode", "UPI").put("payTrfId", 900 + requests.length())
                    .put("remark", "UPI " + transferId).put("ms", now));
            return status("True", "Rs. " + money(amount) + " added to your wallet. Balance Rs. "
                    + money(account.getDouble("balance")) + ".");
        }
        return status("False", "No payment with transfer id " + transferId + " has reached us.");
    }

    // ---- helpers --------------------------------------------------------------------------

    private static JSONObject ok(String message, Object rows) throws JSONException {
        return status("True", message).put("Data", rows);
    }

    private static JSONObject refused() throws JSONException {
        return status("False", "Invalid mobile number or PIN.").put("Data", "");
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("Status", status).put("Message", message);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The moment of a "yyyy-MM-dd HH:mm:ss" parameter; a day alone stands for its start, or its end. */
    private static LocalDateTime moment(String parameter, boolean end) {
        String p = parameter.trim();
        return p.length() > 10 ? LocalDateTime.parse(p.replace(' ', 'T')) : LocalDate.parse(p).atTime(end ? LocalTime.MAX : LocalTime.MIN);
    }

    private static LocalDate day(JSONObject row) throws JSONException {
        return java.time.Instant.ofEpochMilli(row.getLong("ms")).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean within(JSONObject row, LocalDateTime from, LocalDateTime to) throws JSONException {
        LocalDateTime t = java.time.Instant.ofEpochMilli(row.getLong("ms")).atZone(ZoneId.systemDefault()).toLocalDateTime();
        return !t.isBefore(from) && !t.isAfter(to);
    }

    /** A placeholder image for a banner or the UPI QR code of the data file. */
    private static byte[] image(String name) throws IOException, JSONException {
        boolean known = name.equals(data.getString("upiQrImage"));
        JSONArray banners = data.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            known |= banners.getJSONObject(i).getString("ImageName").equalsIgnoreCase(name);
        }
        if (!known) {
            throw new IllegalArgumentException();
        }
        BufferedImage picture = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }
}
