package cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import cloud.CloudServer.Reply;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google's OAuth token host and the YouTube Live API, part of {@link CloudServer}; the
 * app reaches them through its settings toastcam.google and toastcam.youtube. Google sign-in itself
 * is not rebuilt (tests mock its entry point and hand the app an auth code): the token call trades
 * any auth code for an access token, which the YouTube calls then need. Broadcasts and streams are
 * kept in the state ("ytBroadcasts", "ytStreams"): a broadcast is created, bound to a stream
 * (ready), moved to testing, live and complete. As on YouTube, testing and live are reached a moment
 * after their transition is accepted (testStarting, liveStarting till then).
 */
final class YouTubeRoutes {
    private final CloudServer s;
    /** Broadcast id to the state it is moving to, and when it gets there. */
    private final Map<String, Map.Entry<String, Long>> reaching = new java.util.concurrent.ConcurrentHashMap<>();

    YouTubeRoutes(CloudServer server) {
        s = server;
    }

    Reply route(String method, String path, Map<String, String> params, JsonNode body, String auth) {
        if (method.equals("POST") && path.equals("/o/oauth2/token")) {
            if (params.getOrDefault("code", "").isEmpty() || !"authorization_code".equals(params.get("grant_type"))) {
                return new Reply(400, s.json.createObjectNode().put("error", "invalid_grant"));
            }
            String token = "ya29." + UUID.randomUUID();
            s.list("ytTokens").add(token);
            return new Reply(200, s.json.createObjectNode().put("access_token", token).put("token_type", "Bearer"));
        }
        boolean signedIn = false;
        for (JsonNode token : s.list("ytTokens")) signedIn |= ("Bearer " + token.asText()).equals(auth);
        if (!signedIn) return error(401, "authError", "Invalid Credentials");
        String id = params.get("id");
        // Each request sees the states that their time has reached.
        reaching.forEach((key, to) -> {
            ObjectNode b = s.find("ytBroadcasts", "id", key);
            if (to.getValue() <= System.currentTimeMillis() && reaching.remove(key, to) && b != null) {
                ((ObjectNode) b.get("status")).put("lifeCycleStatus", to.getKey());
            }
        });
        switch (method + " " + path) {
            case "GET /youtube/v3/liveBroadcasts": {
                String wanted = params.getOrDefault("broadcastStatus", "all");
                ArrayNode items = s.json.createArrayNode();
                for (ObjectNode b : s.where("ytBroadcasts", b -> id != null ? id.equals(b.path("id").asText())
                        : wanted.equals("all") || (wanted.equals("upcoming")
                        && b.path("status").path("lifeCycleStatus").asText().matches("created|ready")))) {
                    items.add(b);
                }
                ObjectNode reply = s.json.createObjectNode();
                reply.putObject("pageInfo").put("totalResults", items.size()).put("resultsPerPage", 50);
                reply.set("items", items);
                return new Reply(200, reply);
            }
            case "POST /youtube/v3/liveBroadcasts": {
                ObjectNode b = s.list("ytBroadcasts").addObject().put("id", "b-" + UUID.randomUUID());
                b.putObject("snippet").put("title", body.path("snippet").path("title").asText())
                        .put("publishedAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                b.putObject("status").put("lifeCycleStatus", "created");
                b.putObject("contentDetails").putNull("boundStreamId");
                return new Reply(200, b);
            }
            case "POST /youtube/v3/liveBroadcasts/bind": {
                ObjectNode b = s.find("ytBroadcasts", "id", id);
                if (b == null) return error(404, "liveBroadcastNotFound", "Broadcast not found");
                String stream = params.get("streamId");
                if (stream != null && s.find("ytStreams", "id", stream) == null) return error(404, "liveStreamNotFound", "Stream not found");
                ((ObjectNode) b.get("contentDetails")).put("boundStreamId", stream);
                ((ObjectNode) b.get("status")).put("lifeCycleStatus", stream == null ? "created" : "ready");
                return new Reply(200, b);
            }
            case "POST /youtube/v3/liveBroadcasts/transition": {
                ObjectNode b = s.find("ytBroadcasts", "id", id);
                if (b == null) return error(404, "liveBroadcastNotFound", "Broadcast not found");
                String to = params.getOrDefault("broadcastStatus", "");
                String from = b.path("status").path("lifeCycleStatus").asText();
                boolean allowed = to.equals("testing") ? from.equals("ready") : to.equals("live") ? from.equals("testing")
                        : to.equals("complete") && from.matches("testing|live");
                if (!allowed) return error(403, "invalidTransition", "Cannot go from " + from + " to " + to);
                ((ObjectNode) b.get("status")).put("lifeCycleStatus", to.equals("complete") ? to : to.equals("testing") ? "testStarting" : "liveStarting");
                if (!to.equals("complete")) reaching.put(id, Map.entry(to, System.currentTimeMillis() + 1000));
                return new Reply(200, b);
            }
            case "GET /youtube/v3/liveStreams": {
                ObjectNode reply = s.json.createObjectNode();
                reply.putArray("items").addAll(s.where("ytStreams", t -> t.path("id").asText().equals(id)));
                return new Reply(200, reply);
            }
            case "POST /youtube/v3/liveStreams": {
                String name = UUID.randomUUID().toString().substring(0, 19);
                ObjectNode t = s.list("ytStreams").addObject().put("id", "s-" + UUID.randomUUID());
                t.putObject("snippet").put("title", body.path("snippet").path("title").asText());
                t.putObject("cdn").putObject("ingestionInfo").put("streamName", name)
                        .put("ingestionAddress", "rtmp://127.0.0.1/live2");
                return new Reply(200, t);
            }
            default:
                return null;
        }
    }

    private Reply error(int status, String reason, String message) {
        ObjectNode reply = s.json.createObjectNode();
        ObjectNode error = reply.putObject("error").put("code", status).put("message", message);
        error.putArray("errors").addObject().put("domain", "youtube.liveBroadcast").put("reason", reason).put("message", message);
        return new Reply(status, reply);
    }
}
