package cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import cloud.CloudServer.Reply;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the PAYCO sign-in servers (the ID host's OAuth pages and the member API host), part
 * of {@link CloudServer}; the login SDK reaches it through its server setting (paycologin.server).
 * A user is a seed user with a paycoId. The authorize page logs one in by that id and redirects to
 * the SDK's redirect_uri with a code; the token call trades the code for an access token, which the
 * camera server's login then accepts for that user; logout revokes it. A one-time code from the
 * PAYCO app ({@link CloudServer#paycoOnetimeCode}) is traded for a token only once the user has
 * agreed to the service's terms on the terms page.
 */
final class PaycoRoutes {
    private final CloudServer s;
    /** authorization and one-time codes -> userId */
    private final Map<String, String> codes = new HashMap<>();
    /** terms tokens -> the page to return to once the user agreed (the request's nextUrl) */
    private final Map<String, String> termsPages = new HashMap<>();

    PaycoRoutes(CloudServer server) {
        s = server;
    }

    Reply route(HttpExchange ex, String method, String path, Map<String, String> params, JsonNode body) {
        switch (method + " " + path) {
            case "GET /oauth2.0/authorize":
                return authorize(ex, params);
            case "POST /oauth2.0/token": {
                if (!clientOk(params)) return new Reply(401, s.error("invalid client"));
                String userId = codes.remove(params.getOrDefault("code", ""));
                if (userId == null) return new Reply(400, s.error("invalid code"));
                ObjectNode reply = token(s.find("users", "userId", userId));
                reply.put("state", params.getOrDefault("state", ""));
                return new Reply(200, reply);
            }
            case "POST /oauth2.0/logout": {
                if (!clientOk(params)) return new Reply(401, s.error("invalid client"));
                ObjectNode user = s.find("users", "paycoAccessToken", params.getOrDefault("token", "x"));
                if (user != null) user.remove("paycoAccessToken");
                ObjectNode reply = s.json.createObjectNode().put("rtn_cd", "0").put("rtn_msg", "success");
                reply.putObject("rtn_data").put("loginStatus", user != null ? "0" : "1");
                return new Reply(200, reply);
            }
            case "POST /payco/member/getThirdPartyYn.json":
                return new Reply(200, s.json.createObjectNode().put("thirdPartyYn", "N"));
            case "POST /payco/member/getTokenByOnetimeCode.json":
                return onetime(body);
            case "GET /viewServiceProvision.nhn":
            case "GET /viewServiceOffer.nhn":
                return terms(ex, params);
            default:
                return null;
        }
    }

    /** The login page: with the user's paycoId it logs in and redirects with a code. */
    private Reply authorize(HttpExchange ex, Map<String, String> params) {
        String paycoId = params.getOrDefault("paycoId", "");
        ObjectNode user = paycoId.isEmpty() ? null : s.find("users", "paycoId", paycoId);
        if (!clientOk(params) || user == null) {
            return new Reply(200, s.json.createObjectNode().put("page", "login").put("field", "paycoId"));
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, user.path("userId").asText());
        ex.getResponseHeaders().add("Location", params.get("redirect_uri") + "?code=" + code
                + "&state=" + params.getOrDefault("state", ""));
        return new Reply(302, s.ok());
    }

    /** What the PAYCO app hands the service after its user logs in there: a one-time code. */
    String onetimeCode(String paycoId) {
        String code = UUID.randomUUID().toString();
        codes.put(code, s.find("users", "paycoId", paycoId).path("userId").asText());
        return code;
    }

    /** 430 with a terms token until the user has agreed on the terms page. */
    private Reply onetime(JsonNode body) {
        String code = body.path("onetimeCode").asText();
        String userId = codes.get(code);
        if (userId == null || !body.path("targetClientId").asText().equals(s.state().path("payco").path("clientId").asText())) {
            return new Reply(200, s.json.createObjectNode().put("returnCode", "400").put("returnMessage", "invalid code"));
        }
        ObjectNode user = s.find("users", "userId", userId);
        ObjectNode reply = s.json.createObjectNode();
        if (!user.path("paycoTermsAgreed").asBoolean()) {
            String terms = "terms-" + code;
            JsonNode provider = body.has("provision") ? body.get("provision") : body.path("terms");
            termsPages.put(terms, provider.path("nextUrl").asText());
            reply.put("returnCode", "430").put("returnMessage", "terms agreement required");
            reply.putObject("token").put("termsToken", terms).put("provisionToken", terms);
            return new Reply(200, reply);
        }
        codes.remove(code);
        reply.put("returnCode", "0").put("returnMessage", "success").set("token", token(user));
        return new Reply(200, reply);
    }

    /** The terms page: agreeing (agree=Y) marks the user agreed and returns to the service's nextUrl. */
    private Reply terms(HttpExchange ex, Map<String, String> params) {
        String token = params.getOrDefault("token", "");
        String next = termsPages.get(token);
        if (next == null || !"Y".equals(params.get("agree"))) {
            return new Reply(200, s.json.createObjectNode().put("page", "terms").put("field", "agree"));
        }
        termsPages.remove(token);
        s.find("users", "userId", codes.get(token.substring("terms-".length()))).put("paycoTermsAgreed", true);
        ex.getResponseHeaders().add("Location", next);
        return new Reply(302, s.ok());
    }

    private ObjectNode token(ObjectNode user) {
        String access = "payco-at-" + UUID.randomUUID();
        user.put("paycoAccessToken", access);
        return s.json.createObjectNode().put("access_token", access).put("refresh_token", "payco-rt-" + UUID.randomUUID())
                .put("expires_in", 3600).put("id", user.path("uid").asText()).put("displayId", user.path("paycoId").asText());
    }

    private boolean clientOk(Map<String, String> params) {
        JsonNode client = s.state().path("payco");
        return client.path("clientId").asText().equals(params.get("client_id"))
                && (!params.containsKey("client_secret")
                        || client.path("clientSecret").asText().equals(params.get("client_secret")));
    }
}
