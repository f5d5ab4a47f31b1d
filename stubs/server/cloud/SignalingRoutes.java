package cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for two-way audio's signalling server (served by {@link CloudServer} at /socket.io/):
 * socket.io over Engine.IO 4 HTTP long-polling (it offers no WebSocket upgrade). When the app joins
 * a namespace it asks for the login; the login's cookie must be one the cloud stand-in takes.
 * Then it plays the camera's side from the camera's state: the WebRTC request is answered with
 * code 0 and no TURN servers for a camera the user may see that is on and streaming (-1 off, -2
 * stream off), and the app's offer with the camera's answer (the offer's media) and a candidate at
 * the camera's local address for each of them. What the app sends is kept in the state's `talks`
 * (camera, user, its description, candidates, bye).
 */
final class SignalingRoutes {
    private static final long PING_INTERVAL = 25_000;
    /** Engine.IO 4 separates the packets of one poll with this. */
    private static final String SEPARATOR = "\u001e";

    private final CloudServer s;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    /** One Engine.IO session: the packets waiting for the app's next poll, its user and its talk. */
    private static final class Client {
        final BlockingQueue<String> out = new LinkedBlockingQueue<>();
        ObjectNode user;
        String userId;
        ObjectNode talk;
    }

    SignalingRoutes(CloudServer s) {
        this.s = s;
    }

    void handle(HttpExchange ex) throws IOException {
        String sid = CloudServer.query(ex.getRequestURI()).get("sid");
        Client client = sid == null ? null : clients.get(sid);
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            clients.put(sid, new Client());
            send(ex, 200, "0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL
                    + ",\"pingTimeout\":20000,\"maxPayload\":1000000}");
        } else if (client == null) {
            send(ex, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        } else if (ex.getRequestMethod().equals("POST")) {
            for (String packet : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split(SEPARATOR)) {
                receive(sid, client, packet);
            }
            send(ex, 200, "ok");
        } else {
            // a poll waits for the next packet; with none within the interval it gets a ping
            String first;
            try {
                first = client.out.poll(PING_INTERVAL, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                first = null;
            }
            StringBuilder reply = new StringBuilder(first == null ? "2" : first);
            for (String next; (next = client.out.poll()) != null; ) reply.append(SEPARATOR).append(next);
            send(ex, 200, reply.toString());
        }
    }

    /** One Engine.IO packet from the app: close, pong, or a socket.io packet (connect, event). */
    private void receive(String sid, Client client, String packet) throws IOException {
        if (packet.equals("1")) {
            clients.remove(sid);
            client.out.add("6"); // the pending poll ends with a no-op
            return;
        }
        if (!packet.startsWith("4") || packet.length() < 2) return;
        String rest = packet.substring(2);
        String nsp = "";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            nsp = (comma < 0 ? rest : rest.substring(0, comma)) + ",";
            rest = comma < 0 ? "" : rest.substring(comma + 1);
        }
        if (packet.charAt(1) == '0') {
            client.out.add("40" + nsp + "{\"sid\":\"" + UUID.randomUUID() + "\"}");
            emit(client, nsp, "login_required", null);
        } else if (packet.charAt(1) == '2') {
            JsonNode event = s.json.readTree(rest);
            synchronized (s) {
                on(client, nsp, event.path(0).asText(), event.path(1));
            }
        }
    }

    private void on(Client client, String nsp, String name, JsonNode data) throws IOException {
        if (name.equals("login")) {
            client.user = s.user(data.path("cookie").asText());
            client.userId = data.path("userId").asText();
            emit(client, nsp, "logged_in", s.json.createObjectNode().put("msgid", "login").put("type", "res")
                    .put("code", client.user != null ? 0 : 401));
        } else if (name.equals("webrtc_request") && client.user != null) {
            String cameraId = data.path("camId").asText();
            ObjectNode camera = s.cameras.visible(cameraId, client.user, "own");
            int code = camera == null || "off".equals(camera.path("controlStatus").asText()) ? -1
                    : "off".equals(camera.path("streamStatus").asText()) ? -2 : 0;
            if (code == 0) {
                client.talk = s.state().withArrayProperty("talks").addObject().put("cameraId", cameraId)
                        .put("userId", client.userId);
                client.talk.putArray("candidates");
            }
            ObjectNode reply = s.json.createObjectNode().put("code", code);
            reply.putArray("turnserver");
            emit(client, nsp, "webrtc_request", reply);
        } else if (name.equals("webrtc_signaling") && client.talk != null) {
            String command = data.path("command").asText();
            JsonNode payload = data.path("payload");
            if (command.equals("offer")) {
                client.talk.put("sdp", payload.path("sdp").asText());
                answer(client, nsp, payload.path("sdp").asText());
            } else if (command.equals("candidate")) {
                client.talk.withArrayProperty("candidates").add(payload);
            } else if (command.equals("bye")) {
                client.talk.put("bye", true);
            }
        }
    }

    /** The camera's answer: the offer's media from the camera's origin, then a host candidate for each medium. */
    private void answer(Client client, String nsp, String offer) throws IOException {
        ObjectNode camera = s.find("cameras", "id", client.talk.path("cameraId").asText());
        String address = camera.path("config").path("networkConfig").path("localIp").asText("0.0.0.0");
        ArrayNode candidates = s.json.createArrayNode();
        StringBuilder sdp = new StringBuilder();
        int index = -1;
        for (String line : offer.split("\r\n")) {
            if (line.startsWith("o=")) line = "o=" + camera.path("serialNo").asText("-") + " 1 1 IN IP4 " + address;
            if (line.startsWith("m=")) index++;
            if (line.startsWith("a=mid:")) {
                candidates.addObject().put("type", "candidate").put("label", index).put("id", line.substring(6))
                        .put("candidate", "candidate:1 1 udp 2122260223 " + address + " 9 typ host");
            }
            sdp.append(line).append("\r\n");
        }
        ObjectNode message = s.json.createObjectNode().put("command", "answer");
        message.putObject("payload").put("type", "answer").put("sdp", sdp.toString());
        emit(client, nsp, "webrtc_signaling", message);
        for (JsonNode candidate : candidates) {
            ObjectNode each = s.json.createObjectNode().put("command", "candidate");
            each.set("payload", candidate);
            emit(client, nsp, "webrtc_signaling", each);
        }
    }

    /** A socket.io event to the app, sent with its next poll. */
    private void emit(Client client, String nsp, String name, JsonNode data) throws IOException {
        ArrayNode event = s.json.createArrayNode().add(name);
        if (data != null) event.add(data);
        client.out.add("42" + nsp + s.json.writeValueAsString(event));
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        CloudServer.send(ex, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
