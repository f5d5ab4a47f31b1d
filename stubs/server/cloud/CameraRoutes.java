package cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cloud.CloudServer.Reply;

/**
 * The stand-in's camera, event, clip, sharing and PTZ routes (part of {@link CloudServer}, split off
 * for size). Cameras live in state.cameras with their owner, config, notifyConfig, share receivers,
 * recordings (recTimes) and PTZ state; events in state.events, clips in state.clips, coupons in
 * state.coupons. Every answer is computed from these and the request.
 */
final class CameraRoutes {

    /** Keys a camera keeps in the state that are not part of the camera JSON. */
    private static final Set<String> INTERNAL =
            Set.of("owner", "config", "notifyConfig", "receivers", "ptz", "recTimes", "demo", "audioChat", "extraStream", "family", "geofence", "accessEvents", "aiZones");
    /** Words that follow "cameras/" in a path but name no camera. */
    private static final Set<String> NOT_IDS =
            Set.of("received", "sortedCameras", "resetBle", "firmwareUpgrade", "isFromToastMarket", "serials");
    /** Notify-config keys that live in notifySchedule; the prime* ones live in primeNotifySchedule. */
    private static final Set<String> SCHEDULE_KEYS = Set.of("scheduleOn", "startAt", "stopAt", "repeatOn", "alarmOn", "alarmAlways");

    private final CloudServer s;

    CameraRoutes(CloudServer server) {
        this.s = server;
    }

    Reply route(String method, String[] seg, Map<String, String> params, ObjectNode user) {
        String userId = user == null ? "" : user.path("userId").asText();
        String path = String.join("/", seg);
        switch (method + " " + path) {
            case "GET v2/cameras":
                return list(user, s.where("cameras", c -> userId.equals(c.path("owner").asText())), "cameraOrder");
            case "GET share/cameras/received":
                return list(user, s.where("cameras", c -> receiver(c, user) != null), "sharedOrder");
            case "GET demo/cameras":
                return list(user, s.where("cameras", c -> c.path("demo").asBoolean()), null);
            case "PUT cameras/sortedCameras":
            case "PUT v2/cameras/sortedCameras":
                return order(user, "cameraOrder", params);
            case "PUT share/cameras/sortedCameras":
                return order(user, "sharedOrder", params);
            case "GET b2c/keyweAccount":
                // the user's door-lock account: -6001 until the state gives the user one
                return new Reply(200, user != null && user.path("keyweAccount").asBoolean() ? s.ok()
                        : s.error("no door-lock account").put("errorCode", "-6001"));
            case "GET share/cameras/received/config": {
                ObjectNode camera = visible(params.get("cameraId"), user, "share");
                return camera == null ? missing() : config(camera);
            }
            case "POST share/cameras":
                return share(params, user);
            case "GET access/targetCameras": {
                // the family entries of the user's cameras and of the cameras the user belongs to
                ObjectNode reply = s.ok().put("type", "beacon");
                ArrayNode home = reply.putArray("comeHomeList"), access = reply.putArray("accessList");
                for (ObjectNode c : s.where("cameras", c -> true)) {
                    for (JsonNode f : c.withArrayProperty("family")) {
                        if (!userId.equals(c.path("owner").asText()) && !CloudServer.isUser(f.path("paycoId").asText(), user)) continue;
                        home.addObject().put("beaconId", f.path("beaconId").asText()).put("cameraId", c.path("id").asText());
                        access.addObject().put("inOutStatus", f.path("action").asText()).put("cameraId", c.path("id").asText())
                                .put("beaconId", f.path("beaconId").asText()).put("position", c.path("geofence").path("position").asText(""));
                        if (c.has("geofence")) ((ObjectNode) access.get(access.size() - 1)).put("distance", c.path("geofence").path("distance").asDouble());
                    }
                }
                return new Reply(200, reply);
            }
            case "GET access/sources": {
                // the user's cameras with their family members
                ObjectNode reply = s.ok();
                ArrayNode list = reply.putArray("list");
                for (ObjectNode c : s.where("cameras", c -> userId.equals(c.path("owner").asText()))) {
                    ArrayNode targets = list.addObject().put("cameraId", c.path("id").asText()).put("labelName", c.path("labelName").asText()).putArray("targets");
                    for (JsonNode f : c.withArrayProperty("family")) {
                        ObjectNode target = targets.addObject();
                        target.setAll((ObjectNode) f.deepCopy());
                        target.put("paycoIdMasking", f.path("paycoId").asText().replaceAll("(?<=^..).(?=.*@)", "*"));
                    }
                }
                return new Reply(200, reply);
            }
            case "GET access/targets": {
                // the cameras the user is a family member of
                ObjectNode reply = s.ok();
                ArrayNode list = reply.putArray("list");
                for (ObjectNode c : s.where("cameras", c -> true)) {
                    for (JsonNode f : c.withArrayProperty("family")) {
                        if (CloudServer.isUser(f.path("paycoId").asText(), user)) {
                            list.addObject().put("cameraId", c.path("id").asText()).put("labelName", c.path("labelName").asText())
                                    .put("paycoId", c.path("owner").asText()).put("nickName", f.path("nickName").asText());
                            String[] beacon = (f.path("beaconId").asText() + "::").split(":", -1);
                            ((ObjectNode) list.get(list.size() - 1)).put("paycoIdMasking", c.path("owner").asText().replaceAll("(?<=^..).", "*")).put("bcUUID", beacon[0]).put("bcMajorId", beacon[1]).put("bcMinorId", beacon[2]);
                        }
                    }
                }
                return new Reply(200, reply);
            }
            case "POST access": {
                // a family member of the camera, by PAYCO id, e-mail or phone
                ObjectNode camera = owned(params.get("cameraId"), user);
                if (camera == null) return missing();
                String id = params.getOrDefault("paycoId", "");
                for (JsonNode f : camera.withArrayProperty("family")) {
                    if (id.equals(f.path("paycoId").asText())) return new Reply(200, s.error("already registered"));
                }
                // the member's beacon uuid:major:minor (major 1, minor the member's number at the camera); out (ET) until reported
                ArrayNode family = camera.withArrayProperty("family");
                String beacon = UUID.randomUUID() + ":1:" + (family.size() + 1);
                family.addObject().put("beaconId", beacon)
                        .put("cameraId", camera.path("id").asText()).put("paycoId", id)
                        .put("nickName", params.getOrDefault("nickName", "")).put("action", "ET").put("lbsAgreed", "nok").put("regDate", CloudServer.now());
                return new Reply(200, s.ok());
            }
            case "PUT cameras/resetBle":
                return new Reply(200, s.ok());
            // family access: resent pushes and messages are kept in the state's "sent"
            case "POST access/resendMessage":
            case "POST access/resendPush":
            case "POST lbsAgree/resendPush": {
                ObjectNode sent = s.list("sent").addObject().put("path", path);
                params.forEach(sent::put);
                return new Reply(200, s.ok());
            }
            case "POST access/checkIP": {
                // the phone shares the camera's network when the camera's state says so (a test sets "phoneOnLan")
                ObjectNode camera = s.find("cameras", "id", params.getOrDefault("cameraId", ""));
                return new Reply(200, camera != null && camera.path("phoneOnLan").asBoolean() ? s.ok() : s.error("another network"));
            }
            case "POST access/alarm": {
                // a member's enter (ER) or exit (ET), by the beacon uuid:major:minor of the member's entry
                String beacon = params.getOrDefault("uuid", "") + ":" + params.get("major") + ":" + params.get("minor");
                for (ObjectNode c : s.where("cameras", c -> true)) {
                    for (JsonNode f : c.withArrayProperty("family")) {
                        if (!beacon.equals(f.path("beaconId").asText()) || !CloudServer.isUser(f.path("paycoId").asText(), user)) continue;
                        boolean in = "ER".equals(params.get("action"));
                        ((ObjectNode) f).put("action", in ? "ER" : "ET");
                        c.withArrayProperty("accessEvents").addObject().put("startTime", CloudServer.number(params, "start", CloudServer.now()))
                                .put("labelName", c.path("labelName").asText()).put("msg", f.path("nickName").asText() + (in ? " came home" : " went out")).put("zoneId", in ? 10000 : 20000);
                        return new Reply(200, s.ok());
                    }
                }
                return missing();
            }
            case "POST cameras/firmwareUpgrade": {
                ObjectNode camera = owned(params.get("cameraId"), user);
                if (camera == null) return missing();
                camera.put("needUpgrade", "NO");
                return new Reply(200, s.ok());
            }
            case "GET clips":
                return clips(user, "cameraId".equals(params.get("group")));
            case "POST clips":
                return createClip(params, user);
            case "DELETE clips": {
                List<String> ids = Arrays.asList(params.getOrDefault("clipIds", "").split(","));
                s.remove("clips", c -> userId.equals(c.path("owner").asText()) && ids.contains(c.path("clipId").asText()));
                return new Reply(200, s.ok());
            }
            default:
                break;
        }
        if (seg[0].equals("clips") && seg.length >= 2) return clip(method, seg, params, userId);
        if (seg[0].equals("ptz") && seg.length == 3) return ptz(seg, params, user);
        if (seg[0].equals("share") && seg.length == 2 && method.equals("DELETE")) {
            // The receiver takes a shared camera off its own list.
            ObjectNode camera = s.find("cameras", "id", seg[1]);
            if (camera == null || receiver(camera, user) == null) return missing();
            CloudServer.removeFrom(camera.withArrayProperty("receivers"), r -> CloudServer.isUser(r.path("receiverId").asText(), user));
            return new Reply(200, s.ok());
        }
        if (seg.length == 3 && seg[0].equals("cameras") && seg[1].equals("serials") && method.equals("GET")) {
            ObjectNode camera = s.find("cameras", c -> seg[2].equals(c.path("serialNo").asText()) && userId.equals(c.path("owner").asText()));
            return camera == null ? missing() : new Reply(200, camera(camera, user));
        }
        if (seg.length >= 4 && seg[0].equals("devices") && seg[1].equals("CAMERA") && !seg[2].equals("bySerialNo") && seg[3].equals("networkConfig")) {
            // a camera's networks (config.networkConfig; networkSupport/Available/Active are bit sets: LTE 1, WIFI 2, WIRE 4)
            ObjectNode camera = s.find("cameras", c -> seg[2].equals(c.path("id").asText()) && userId.equals(c.path("owner").asText()));
            if (camera == null) return missing();
            ObjectNode net = camera.withObjectProperty("config").withObjectProperty("networkConfig");
            switch (method + " " + String.join("/", Arrays.copyOfRange(seg, 3, seg.length))) {
                case "GET networkConfig": {
                    ObjectNode reply = s.ok();
                    reply.set("networkConfig", net.deepCopy().put("controlStatus", camera.path("controlStatus").asText()));
                    return new Reply(200, reply);
                }
                case "PUT networkConfig/selectActive":
                    net.put("networkActive", (int) CloudServer.number(params, "networkActive", 0));
                    return new Reply(200, s.ok());
                case "PUT networkConfig/ip":
                    net.put("ipMode", params.getOrDefault("ipMode", "dhcp"));
                    for (String k : new String[]{"localIp", "subnetmask", "gateway"}) if (params.containsKey(k)) net.put(k, params.get(k));
                    return new Reply(200, s.ok());
                default:
                    return null;
            }
        }
        // {v2|v3}/{share|demo}/cameras/{id}/...
        int i = seg[0].matches("v[23]") ? 1 : 0;
        String kind = "own";
        if (i < seg.length && (seg[i].equals("share") || seg[i].equals("demo"))) kind = seg[i++];
        if (seg.length < i + 2 || !seg[i].equals("cameras") || NOT_IDS.contains(seg[i + 1])) return null;
        ObjectNode camera = visible(seg[i + 1], user, kind);
        if (camera == null && kind.equals("share") && (camera = byShare(seg[i + 1], user)) != null) params.put("shareUid", seg[i + 1]);
        if (camera == null) return missing();
        String rest = String.join("/", Arrays.copyOfRange(seg, i + 2, seg.length));
        return cameraRoute(method, rest, camera, params, user);
    }

    private Reply cameraRoute(String method, String rest, ObjectNode camera, Map<String, String> params, ObjectNode user) {
        boolean owner = user != null && user.path("userId").asText().equals(camera.path("owner").asText());
        ObjectNode config = camera.withObjectProperty("config");
        switch (method + " " + rest) {
            case "GET ":
                return new Reply(200, camera(camera, user));
            case "DELETE ":
                if (!owner) return denied();
                s.remove("cameras", c -> c == camera);
                s.remove("events", e -> e.path("cameraId").asText().equals(camera.path("id").asText()));
                return new Reply(200, s.ok());
            case "GET config": {
                Reply reply = config(camera);
                // a receiver's view: the share's uid, its receiver count and the owner
                if (!owner) ((ObjectNode) reply.body()).put("sharedCameraUid", receiver(camera, user).path("uid").asText())
                        .put("sharedCount", camera.withArrayProperty("receivers").size()).put("ower", camera.path("owner").asText());
                return reply;
            }
            case "PUT config":
                if (!owner) return denied();
                params.forEach((k, v) -> {
                    switch (k) {
                        case "name": camera.put("labelName", v); config.put(k, v); break;
                        case "timezone": // the camera keeps "code,name", the name from the state's time-zone list
                            ObjectNode zone = s.find("timezones", "id", v);
                            v = zone == null ? v : v + "," + zone.path("localName").asText();
                        case "streamStatus": case "secureMode": camera.put(k, v); config.put(k, v); break;
                        case "scheduleOn": case "startAt": case "stopAt": case "repeatOn":
                            config.withObjectProperty("cameraSchedule").put(k, v); break;
                        case "isWifiSetup": break;
                        default: config.put(k, v);
                    }
                });
                return new Reply(200, s.ok());
            case "GET notifyConfig": {
                ObjectNode reply = s.ok();
                reply.setAll(camera.withObjectProperty("notifyConfig"));
                return new Reply(200, reply);
            }
            case "PUT notifyConfig": {
                ObjectNode notify = camera.withObjectProperty("notifyConfig");
                params.forEach((k, v) -> {
                    if (k.equals("notifyEventType")) {
                        ArrayNode types = notify.putArray(k);
                        for (String t : v.split(",")) if (!t.isBlank()) types.add(t.trim());
                    } else if (SCHEDULE_KEYS.contains(k)) {
                        notify.withObjectProperty("notifySchedule").put(k, v);
                    } else if (k.startsWith("prime")) {
                        String key = Character.toLowerCase(k.charAt(5)) + k.substring(6);
                        notify.withObjectProperty("primeNotifySchedule").put(key, v);
                        if (key.equals("scheduleOn")) notify.withObjectProperty("primeNotifySchedule").put("alarmOn", v);
                    } else {
                        notify.put(k, v);
                    }
                });
                return new Reply(200, s.ok());
            }
            case "GET token": {
                ObjectNode reply = s.ok();
                reply.put("userId", user == null ? "" : user.path("userId").asText());
                reply.put("cameraId", camera.path("id").asText());
                reply.put("token", UUID.randomUUID().toString());
                reply.put("cvrHostPort", s.url().replaceAll("^http://|/$", ""));
                reply.put("regDate", CloudServer.now());
                reply.put("lifeTime", 3600);
                reply.put("type", camera.path("demo").asBoolean() ? "demo" : "live");
                return new Reply(200, reply);
            }
            case "GET v2/timeline": {
                long start = CloudServer.number(params, "start", Long.MIN_VALUE);
                long end = CloudServer.number(params, "end", Long.MAX_VALUE);
                ObjectNode reply = s.ok();
                ArrayNode recTimes = reply.putArray("recTimes");
                if (paid(camera) || camera.path("demo").asBoolean()) {
                    for (JsonNode r : camera.withArrayProperty("recTimes")) {
                        if (r.path("endTime").asLong() >= start && r.path("startTime").asLong() <= end) recTimes.add(r);
                    }
                }
                ArrayNode events = reply.putArray("events");
                for (ObjectNode e : events(camera, start, end, null, null)) events.add(event(e));
                return new Reply(200, reply);
            }
            case "GET eventGroups": {
                ObjectNode reply = s.ok();
                ArrayNode events = reply.putArray("events");
                for (ObjectNode e : events(camera, CloudServer.number(params, "start", Long.MIN_VALUE),
                        CloudServer.number(params, "end", Long.MAX_VALUE), params.get("detectType"), params.get("zones"))) {
                    events.add(event(e));
                }
                return new Reply(200, reply);
            }
            case "GET lastActivity": {
                ObjectNode reply = s.ok();
                long lastRec = 0, lastEvent = 0;
                if (paid(camera)) {
                    for (JsonNode r : camera.withArrayProperty("recTimes")) lastRec = Math.max(lastRec, r.path("startTime").asLong());
                }
                for (ObjectNode e : events(camera, Long.MIN_VALUE, Long.MAX_VALUE, null, null)) {
                    lastEvent = Math.max(lastEvent, e.path("startTime").asLong());
                }
                if (lastRec > 0) reply.put("lastRectStartTime", lastRec);
                if (lastEvent > 0) reply.put("lastEventStartTime", lastEvent);
                return new Reply(200, reply);
            }
            case "GET saveEndDateInfo": {
                ObjectNode reply = s.ok().put("type", "camera");
                if (paid(camera) || camera.path("saveEndDate").isNumber()) {
                    long date = camera.path("saveEndDate").asLong();
                    reply.put("saveEndDate", date);
                    reply.put("saveEndDateText", Instant.ofEpochMilli(date).atZone(ZoneOffset.UTC).toLocalDate().toString());
                }
                reply.put("productPaymentType", paid(camera) ? "paid" : "none");
                return new Reply(200, reply);
            }
            case "GET firmwareVersion":
                return new Reply(200, s.ok().put("firmwareVersion", config.path("firmwareVersion").asText())
                        .put("needUpgrade", camera.path("needUpgrade").asText("NO")));
            case "GET permission":
                return new Reply(200, permissions(camera, user, s.ok()));
            case "PUT aging":
                camera.put("lastAgingDate", CloudServer.now());
                return new Reply(200, s.ok().put("lastAgingDate", camera.path("lastAgingDate").asLong()));
            case "POST secure":
                // once a password is set, POST secure checks the one entered against it
                if (owner && config.hasNonNull("securePassword")) return new Reply(200,
                        config.path("securePassword").asText().equals(params.get("securePassword")) ? s.ok() : s.error("wrong password"));
                // fall through: the first POST sets the password and turns secure mode on
            case "PUT secure":
            case "POST securePassword":
                if (!owner) return denied();
                // the first password (a POST while none is set) turns secure mode on
                String mode = params.getOrDefault("secureMode", method.equals("POST") && !config.hasNonNull("securePassword") ? "on"
                        : camera.path("secureMode").asText("off"));
                if (params.containsKey("securePassword")) config.put("securePassword", params.get("securePassword"));
                camera.put("secureMode", mode);
                config.put("secureMode", mode);
                return new Reply(200, s.ok());
            case "DELETE securePassword":
                if (!owner) return denied();
                config.remove("securePassword");
                camera.put("secureMode", "off");
                config.put("secureMode", "off");
                return new Reply(200, s.ok());
            case "POST audioChat":
                camera.put("audioChat", params.getOrDefault("status", "off"));
                return new Reply(200, s.ok().put("status", camera.path("audioChat").asText()));
            case "POST startExtraStream": {
                ObjectNode stream = camera.putObject("extraStream");
                CloudServer.copy(s.json.valueToTree(params), stream, "broadcastId", "streamKey", "streamUrl");
                camera.put("extraStreamStatus", "on");
                return new Reply(200, s.ok());
            }
            case "POST stopExtraStream":
                camera.remove("extraStream");
                camera.put("extraStreamStatus", "off");
                return new Reply(200, s.ok());
            case "POST reboot":
                return owner ? new Reply(200, s.ok()) : denied();
            case "PUT resetBle":
                if (!owner && member(camera, user) == null) return denied();
                camera.put("bleStatus", "BLE_ADV");
                return new Reply(200, s.ok());
            case "GET bleStatus":
                return new Reply(200, s.ok().put("bleStatus", camera.path("bleStatus").asText("BLE_ADV")));
            case "GET geofence/myStatus": {
                // ER inside the camera's place, ET outside, as the member's last report says
                JsonNode mine = member(camera, user);
                return new Reply(200, s.ok().put("geofenceStatus", mine == null ? "" : "ER".equals(mine.path("action").asText()) ? "ER" : "ET")
                        .put("distance", camera.path("geofence").path("distance").asText("100")));
            }
            case "GET access/sources": {
                if (!owner) return denied();
                ObjectNode reply = s.ok();
                reply.set("list", camera.withArrayProperty("family").deepCopy());
                return new Reply(200, reply);
            }
            case "DELETE access/sources": {
                if (!owner) return denied();
                ArrayNode family = camera.withArrayProperty("family");
                int before = family.size();
                CloudServer.removeFrom(family, f -> f.path("paycoId").asText().equals(params.get("paycoId")));
                return before == family.size() ? missing() : new Reply(200, s.ok());
            }
            case "GET alarmZones": {
                // the camera's motion zones and its other filterable event types
                ObjectNode reply = s.ok().put("cameraId", camera.path("id").asText());
                reply.set("zones", camera.withArrayProperty("alarmZones").deepCopy());
                reply.set("eventZones", camera.withArrayProperty("eventZones").deepCopy());
                return new Reply(200, reply);
            }
            case "GET alarmZones/newOne": {
                // a new motion zone at the lowest free index 1-4 (box "x,y,width,height", 0-1000 scale); a PUT names it
                if (!owner) return denied();
                for (int n = 1; n <= 4; n++) {
                    if (alarmZone(camera, String.valueOf(n)) != null) continue;
                    return new Reply(200, camera.withArrayProperty("alarmZones").addObject().put("id", String.valueOf(n))
                            .put("uid", String.valueOf(n)).put("color", new String[] {"#ff0000", "#00b050", "#0070c0", "#ffc000"}[n - 1])
                            .put("status", "off").put("coordinate", "250,250,500,500").put("type", "motion").deepCopy());
                }
                return new Reply(200, s.error("no free zone"));
            }
            case "GET events/daily": {
                // the day's events (date yyyyMMdd, UTC), one group per hour with its counts by type and zone
                long day = java.time.LocalDate.parse(params.getOrDefault("date", ""), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                ObjectNode reply = s.ok();
                ArrayNode groups = reply.putArray("eventsGroup");
                List<ObjectNode> oldestFirst = events(camera, day, day + CloudServer.DAY - 1, null, null);
                java.util.Collections.reverse(oldestFirst);
                Map<Long, ObjectNode> byHour = new LinkedHashMap<>();
                for (ObjectNode e : oldestFirst) {
                    String type = e.path("detectType").asText() + "Count";
                    ObjectNode g = byHour.computeIfAbsent(e.path("startTime").asLong() / 3_600_000L * 3_600_000L, h -> groups.addObject()
                            .put("index", groups.size()).put("start", h).put("end", h + 3_599_999L).put("motionCount", 0)
                            .put("audioCount", 0).put("accessCount", 0).put("sensorCount", 0));
                    g.put(type, g.path(type).asInt() + 1);
                    ObjectNode zones = g.withObjectProperty("zoneCount");
                    for (String z : e.path("zoneIdxs").asText("").split(",")) if (!z.isEmpty()) zones.put(z, String.valueOf(zones.path(z).asInt() + 1));
                }
                return new Reply(200, reply);
            }
            case "GET accessEvents/daily": {
                // the camera's come-home / going-out events, newest first, a page after lastTimestamp
                long last = CloudServer.number(params, "lastTimestamp", 0);
                List<ObjectNode> events = new ArrayList<>();
                for (JsonNode e : camera.withArrayProperty("accessEvents")) events.add((ObjectNode) e);
                events.sort(Comparator.comparingLong(e -> -e.path("startTime").asLong()));
                ObjectNode reply = s.ok().put("totalCount", events.size());
                ArrayNode page = reply.putArray("events");
                for (ObjectNode e : events) {
                    if ((last <= 0 || e.path("startTime").asLong() < last) && page.size() < CloudServer.number(params, "count", 50)) page.add(e);
                }
                return new Reply(200, reply);
            }
            case "GET geofence":
                return new Reply(200, camera.has("geofence") ? s.ok().setAll(camera.withObjectProperty("geofence").deepCopy()) : s.json.createObjectNode());
            case "POST geofence":
            case "PUT geofence":
                if (!owner) return denied();
                camera.putObject("geofence").put("position", params.getOrDefault("position", "")).put("distance", params.getOrDefault("distance", ""));
                return new Reply(200, s.ok());
            case "GET receivers":
                return owner ? new Reply(200, camera.withArrayProperty("receivers").deepCopy()) : denied();
            case "PUT ": {
                // share/cameras/{id}?isRejected=: the receiver accepts or refuses the share.
                ObjectNode receiver = receiver(camera, user);
                if (receiver == null) return denied();
                receiver.put("isRejected", params.getOrDefault("isRejected", "no"));
                return new Reply(200, s.ok());
            }
            case "PUT shareOptions": {
                ArrayNode options = options(params.getOrDefault("shareOptions", "1,1"));
                ObjectNode receiver = receiver(camera, user);
                if (receiver != null) receiver.set("shareOptions", options);
                else if (owner) {
                    for (JsonNode r : camera.withArrayProperty("receivers")) {
                        if (!params.containsKey("shareUid") || params.get("shareUid").equals(r.path("uid").asText())) ((ObjectNode) r).set("shareOptions", options.deepCopy());
                    }
                }
                else return denied();
                return new Reply(200, s.ok());
            }
            default:
                break;
        }
        if (rest.startsWith("alarmZones/")) {
            // GET alarmZones/{zoneType}: the camera's AI zones of that type (state aiZones.{zoneType});
            // PUT alarmZones/{index} sets a motion zone's label, box and status, DELETE removes it
            String index = rest.substring("alarmZones/".length());
            if (method.equals("GET")) {
                ObjectNode reply = s.ok().put("cameraId", camera.path("id").asText());
                reply.set("zones", camera.path("aiZones").path(index).isArray() ? camera.path("aiZones").get(index).deepCopy() : s.json.createArrayNode());
                return new Reply(200, reply);
            }
            ObjectNode zone = alarmZone(camera, index);
            if (!owner) return denied();
            if (zone == null) return missing();
            if (method.equals("PUT")) CloudServer.copy(s.json.valueToTree(params), zone.put("modifyDate", CloudServer.now()), "labelName", "coordinate", "status");
            else if (method.equals("DELETE")) CloudServer.removeFrom(camera.withArrayProperty("alarmZones"), z -> z == zone);
            else return null;
            return new Reply(200, s.ok());
        }
        if (rest.equals("bridgeMode") || rest.equals("keyweBridge")) {
            // door-lock bridge: the mode lives in config (bridgeMode, isBridgeModeEnabled), the bridge's name in config.keyweBridge
            if (!owner) return denied();
            switch (method + " " + rest) {
                case "GET bridgeMode":
                    return new Reply(200, s.ok().put("bridgeMode", config.path("bridgeMode").asText("off")).put("type", "keywe"));
                case "PUT bridgeMode":
                    config.put("bridgeMode", params.getOrDefault("status", "off")).put("isBridgeModeEnabled", "on".equals(params.get("status")));
                    return new Reply(200, s.ok());
                case "POST keyweBridge":
                    config.put("keyweBridge", params.getOrDefault("name", ""));
                    return new Reply(200, s.ok());
                case "DELETE keyweBridge":
                    return config.remove("keyweBridge") == null ? new Reply(200, s.error("no bridge").put("errorCode", 404)) : new Reply(200, s.ok());
                default:
                    break;
            }
        }
        if (method.equals("GET") && rest.startsWith("eventGroups/") && rest.endsWith("/summary")) {
            String groupId = rest.substring("eventGroups/".length(), rest.length() - "/summary".length());
            ObjectNode e = s.find("events", ev -> groupId.equals(ev.path("id").asText())
                    && ev.path("cameraId").asText().equals(camera.path("id").asText()));
            return e == null ? missing() : new Reply(200, event(e).put("code", "ok"));
        }
        if (method.equals("GET") && rest.endsWith("EventWithRange")) {
            boolean next = rest.startsWith("next");
            long at = CloudServer.number(params, "queryTime", CloudServer.now());
            ObjectNode found = null;
            for (ObjectNode e : events(camera, Long.MIN_VALUE, Long.MAX_VALUE, params.get("detectType"), params.get("zones"))) {
                long t = e.path("startTime").asLong();
                if (next ? t > at && (found == null || t < found.path("startTime").asLong())
                        : t < at && (found == null || t > found.path("startTime").asLong())) found = e;
            }
            return found == null ? new Reply(404, s.error("no event")) : new Reply(200, event(found).put("code", "ok"));
        }
        if (method.equals("GET") && rest.startsWith("cvr/")) {
            // the recording that starts next after (or last before) the time, with a paid plan
            long at = Long.parseLong(rest.substring("cvr/".length()));
            boolean next = !"previous".equals(params.get("find"));
            JsonNode found = null;
            for (JsonNode r : paid(camera) ? camera.withArrayProperty("recTimes") : s.json.createArrayNode()) {
                long t = r.path("startTime").asLong();
                if (next ? t > at && (found == null || t < found.path("startTime").asLong())
                        : t < at && (found == null || t > found.path("startTime").asLong())) found = r;
            }
            ObjectNode reply = s.ok().put("type", "cvr");
            if (found != null) reply.putObject("cvr").put("start", found.path("startTime").asLong()).put("end", found.path("endTime").asLong());
            return new Reply(200, reply);
        }
        if (method.equals("GET") && rest.startsWith("alarmZones/")) {
            // the camera's AI zones of one type (PEOPLE_COUNT_ZONE, TABLE_ZONE, FACE_ZONE)
            ObjectNode reply = s.ok().put("cameraId", camera.path("id").asText());
            reply.set("zones", camera.path("aiZones").path(rest.substring("alarmZones/".length())).isArray()
                    ? camera.path("aiZones").path(rest.substring("alarmZones/".length())).deepCopy() : s.json.createArrayNode());
            return new Reply(200, reply);
        }
        if (method.equals("POST") && rest.startsWith("coupons/")) {
            if (!owner) return denied();
            String couponId = rest.substring("coupons/".length());
            ObjectNode coupon = s.find("coupons", c -> couponId.equals(c.path("couponId").asText()) && !c.path("used").asBoolean());
            if (coupon == null) return new Reply(200, s.error("invalid coupon").put("errorCode", "INVALID_COUPON"));
            coupon.put("used", true).put("cameraId", camera.path("id").asText());
            s.setPlan(camera.path("id").asText(), coupon.path("storageDays").asInt(),
                    CloudServer.now() + coupon.path("validDays").asInt() * CloudServer.DAY);
            return new Reply(200, s.ok());
        }
        if (method.equals("DELETE") && !rest.contains("/") && !rest.isEmpty()) {
            // share/cameras/{id}/{uId}: the owner ends one receiver's share.
            if (!owner) return denied();
            ArrayNode receivers = camera.withArrayProperty("receivers");
            int before = receivers.size();
            CloudServer.removeFrom(receivers, r -> rest.equals(r.path("uid").asText()) || rest.equals(r.path("receiverId").asText()));
            return before == receivers.size() ? missing() : new Reply(200, s.ok());
        }
        return null;
    }

    private static ObjectNode alarmZone(ObjectNode camera, String index) {
        for (JsonNode z : camera.withArrayProperty("alarmZones")) if (index.equals(z.path("id").asText())) return (ObjectNode) z;
        return null;
    }

    // ---- cameras ----

    /** The camera as the app reads it: its own fields (not the stand-in's bookkeeping) and "code". */
    private ObjectNode camera(ObjectNode camera, ObjectNode user) {
        ObjectNode out = s.ok();
        camera.fields().forEachRemaining(f -> {
            if (!INTERNAL.contains(f.getKey())) out.set(f.getKey(), f.getValue().deepCopy());
        });
        // the list rows carry the registration date and the cloud save end (0: none bought)
        if (!out.has("regDate")) out.put("regDate", camera.path("installDate").asLong());
        if (!out.has("saveEndDate")) out.put("saveEndDate", 0L);
        // The RTMPS media server that the player streams from (not rebuilt: a name on this machine).
        // It names this server's own host:port, which takes connections as a media server would.
        if (!out.has("mediaStreamURL")) out.put("mediaStreamURL", "rtmps://" + s.url().replaceAll("^http://|/$", "") + "/live");
        return permissions(camera, user, out);
    }

    private ObjectNode permissions(ObjectNode camera, ObjectNode user, ObjectNode out) {
        boolean owner = user != null && user.path("userId").asText().equals(camera.path("owner").asText());
        ObjectNode receiver = receiver(camera, user);
        boolean clip = owner || (receiver != null && receiver.path("shareOptions").path(1).asInt() == 1);
        return out.put("hasClipPermission", clip).put("hasConfigPermission", owner)
                .put("hasExtraStreamPermission", owner);
    }

    private Reply config(ObjectNode camera) {
        ObjectNode reply = s.ok();
        reply.setAll(camera.withObjectProperty("config").deepCopy());
        // the password itself stays on the server: the app is told only whether one is set (its length, masked)
        if (reply.has("securePassword")) reply.put("securePassword", "*".repeat(reply.path("securePassword").asText().length()));
        reply.put("name", camera.path("labelName").asText());
        CloudServer.copy(camera, reply, "timezone", "streamStatus", "secureMode", "controlStatus", "recorderType");
        if (camera.path("notifyConfig").has("notifyOn")) reply.put("notifyOn", camera.path("notifyConfig").path("notifyOn").asText());
        return new Reply(200, reply);
    }

    private Reply list(ObjectNode user, List<ObjectNode> cameras, String orderKey) {
        List<String> order = new ArrayList<>();
        if (orderKey != null) for (JsonNode id : user.withArrayProperty(orderKey)) order.add(id.asText());
        cameras.sort(Comparator.comparingInt(c -> {
            int at = order.indexOf(c.path("id").asText());
            return at < 0 ? Integer.MAX_VALUE : at;
        }));
        ArrayNode out = s.json.createArrayNode();
        for (ObjectNode c : cameras) out.add(camera(c, user));
        return new Reply(200, out);
    }

    private Reply order(ObjectNode user, String orderKey, Map<String, String> params) {
        ArrayNode order = user.putArray(orderKey);
        for (String id : params.getOrDefault("sortedCameras", "").split(",")) if (!id.isBlank()) order.add(id.trim());
        return new Reply(200, s.ok());
    }

    /** A camera the user may see under this path prefix: its own or shared to it, or a demo camera. */
    ObjectNode visible(String id, ObjectNode user, String kind) {
        ObjectNode camera = s.find("cameras", "id", id);
        if (camera == null) return null;
        if (kind.equals("demo")) return camera.path("demo").asBoolean() ? camera : null;
        if (user == null) return null;
        boolean owner = user.path("userId").asText().equals(camera.path("owner").asText());
        return owner || receiver(camera, user) != null || member(camera, user) != null ? camera : null;
    }

    /** The user's entry in the camera's family, or null. */
    private static JsonNode member(ObjectNode camera, ObjectNode user) {
        for (JsonNode f : camera.path("family")) if (CloudServer.isUser(f.path("paycoId").asText(), user)) return f;
        return null;
    }

    /** share/cameras/{uid}: the camera of one share (a receiver entry's uid), seen by its owner or its receiver. */
    private ObjectNode byShare(String uid, ObjectNode user) {
        if (user == null) return null;
        return s.find("cameras", c -> {
            for (JsonNode r : c.withArrayProperty("receivers")) {
                if (uid.equals(r.path("uid").asText()) && (user.path("userId").asText().equals(c.path("owner").asText())
                        || CloudServer.isUser(r.path("receiverId").asText(), user))) return true;
            }
            return false;
        });
    }

    private ObjectNode owned(String id, ObjectNode user) {
        return s.find("cameras", c -> c.path("id").asText().equals(id)
                && c.path("owner").asText().equals(user.path("userId").asText()));
    }

    /** The user's (not refused) entry among the camera's share receivers, or null. */
    private static ObjectNode receiver(ObjectNode camera, ObjectNode user) {
        for (JsonNode r : camera.withArrayProperty("receivers")) {
            if (CloudServer.isUser(r.path("receiverId").asText(), user) && !"yes".equalsIgnoreCase(r.path("isRejected").asText())) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    private static boolean paid(ObjectNode camera) {
        return camera.path("cloud").asBoolean() && camera.path("saveEndDate").asLong() > CloudServer.now();
    }

    private Reply share(Map<String, String> params, ObjectNode user) {
        ObjectNode camera = owned(params.get("cameraId"), user);
        if (camera == null) return missing();
        String receiverId = params.getOrDefault("receiverId", "");
        if (receiverId.isEmpty() || CloudServer.isUser(receiverId, user)) return new Reply(200, s.error("invalid receiver"));
        ArrayNode receivers = camera.withArrayProperty("receivers");
        for (JsonNode r : receivers) {
            if (receiverId.equals(r.path("receiverId").asText())) return new Reply(200, s.error("already shared"));
        }
        ObjectNode r = receivers.addObject();
        r.put("uid", "s-" + UUID.randomUUID().toString().substring(0, 8));
        r.put("receiverId", receiverId).put("receiverName", params.getOrDefault("receiverName", ""));
        r.put("regDate", CloudServer.now()).put("lastViewDate", 0).put("isRejected", "no");
        r.put("cameraId", camera.path("id").asText());
        r.set("shareOptions", options(params.getOrDefault("shareOptions", "1,1")));
        return new Reply(200, s.ok());
    }

    private ArrayNode options(String text) {
        ArrayNode out = s.json.createArrayNode();
        for (String o : text.split(",")) if (!o.isBlank()) out.add(Integer.parseInt(o.trim()));
        return out;
    }

    // ---- events ----

    private List<ObjectNode> events(ObjectNode camera, long start, long end, String detectType, String zones) {
        String id = camera.path("id").asText();
        List<String> types = detectType == null || detectType.isBlank() ? null : Arrays.asList(detectType.split("[,|]")); // the app joins types with "|"
        List<String> zoneList = zones == null || zones.isBlank() ? null : Arrays.asList(zones.split(","));
        List<ObjectNode> out = s.where("events", e -> {
            if (!id.equals(e.path("cameraId").asText())) return false;
            long t = e.path("startTime").asLong();
            if (t < start || t > end) return false;
            if (types != null && !types.contains(e.path("detectType").asText())) return false;
            return zoneList == null || Arrays.stream(e.path("zoneIdxs").asText().split(",")).anyMatch(zoneList::contains);
        });
        out.sort(Comparator.comparingLong(e -> -e.path("startTime").asLong()));
        return out;
    }

    /** An event (one event group) with every field the Timeline.Event and EventGroups.Item models need. */
    private ObjectNode event(ObjectNode e) {
        ObjectNode out = s.json.createObjectNode();
        String id = e.path("id").asText();
        long start = e.path("startTime").asLong(), end = e.path("endTime").asLong();
        out.put("id", id).put("startTime", start).put("endTime", end);
        out.put("playStartTime", start).put("playEndTime", end);
        // a zone's uid is its id; the sound zone's ("0") is the app's sound type
        out.put("zoneIdxs", e.path("zoneIdxs").asText("")).put("zoneUidxs", e.path("zoneIdxs").asText("").replaceAll("(^|,)0(?=,|$)", "$1CAMERA_SOUND"));
        out.put("sgid", id).put("detectType", e.path("detectType").asText());
        out.put("labelName", e.path("labelName").asText("")).put("nickName", e.path("nickName").asText(""));
        out.put("filePath", s.url() + "events/" + id + ".jpg");
        out.putArray("zoneDetails");
        return out;
    }

    // ---- clips ----

    private Reply clips(ObjectNode user, boolean byCamera) {
        String userId = user.path("userId").asText();
        List<ObjectNode> mine = s.where("clips", c -> userId.equals(c.path("owner").asText()));
        mine.sort(Comparator.comparingLong(c -> -c.path("regDate").asLong()));
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (ObjectNode clip : mine) {
            ObjectNode camera = s.find("cameras", "id", clip.path("cameraId").asText());
            String label = byCamera ? (camera == null ? clip.path("cameraId").asText() : camera.path("labelName").asText())
                    : Instant.ofEpochMilli(clip.path("regDate").asLong()).atZone(ZoneOffset.UTC).toLocalDate().toString();
            ObjectNode group = groups.computeIfAbsent(label, l -> {
                ObjectNode g = s.json.createObjectNode().put("label", l).put("regDate", clip.path("regDate").asLong());
                g.put("shareType", byCamera && camera != null && !userId.equals(camera.path("owner").asText()) ? 1 : 0);
                if (byCamera) g.put("cameraId", clip.path("cameraId").asText());
                g.putArray("items");
                return g;
            });
            ObjectNode item = group.withArrayProperty("items").addObject();
            clip.fields().forEachRemaining(f -> {
                if (!f.getKey().equals("owner")) item.set(f.getKey(), f.getValue().deepCopy());
            });
            // shared: a clip of a camera shared with the user (another user's), which the user may not select or delete
            item.put("shared", camera != null && !userId.equals(camera.path("owner").asText()));
            // the seed's clips have no file yet: this server serves each one's (clips/{id}.mp4)
            if (item.path("filePath").asText().isEmpty()) item.put("filePath", s.url() + "clips/" + clip.path("clipId").asText() + ".mp4");
        }
        return new Reply(200, s.json.createArrayNode().addAll(groups.values()));
    }

    private Reply createClip(Map<String, String> params, ObjectNode user) {
        ObjectNode camera = visible(params.get("cameraId"), user, "own");
        if (camera == null) return missing();
        // A clip is cut from cloud recordings, which only a camera with a plan has.
        if (!paid(camera)) return new Reply(200, s.error("no cloud plan").put("errorCode", "NO_CLOUD"));
        long start = CloudServer.number(params, "start", 0), end = CloudServer.number(params, "end", 0);
        if (end <= start) return new Reply(200, s.error("bad range"));
        long speed = Math.max(1, CloudServer.number(params, "speedx", 1));
        String clipId = "clip-" + UUID.randomUUID().toString().substring(0, 8);
        ObjectNode clip = s.list("clips").addObject();
        clip.put("clipId", clipId).put("owner", user.path("userId").asText()).put("cameraId", camera.path("id").asText());
        clip.put("labelName", params.getOrDefault("labelName", "")).put("start", start).put("end", end);
        clip.put("regDate", CloudServer.now()).put("targetDuration", end - start).put("outputDuration", (end - start) / speed);
        clip.put("clipType", (int) CloudServer.number(params, "type", 0)).put("timeOverlay", params.getOrDefault("timeOverlay", "NO"));
        clip.put("filePath", s.url() + "clips/" + clipId + ".mp4").put("thumbnailPath", s.url() + "clips/" + clipId + ".jpg");
        clip.put("status", "2");
        return new Reply(200, s.ok().put("clipId", clipId));
    }

    private Reply clip(String method, String[] seg, Map<String, String> params, String userId) {
        ObjectNode clip = s.find("clips", c -> seg[1].equals(c.path("clipId").asText()) && userId.equals(c.path("owner").asText()));
        if (clip == null) return missing();
        String action = method + " " + (seg.length > 2 ? seg[2] : "");
        switch (action) {
            case "DELETE ":
                s.remove("clips", c -> c == clip);
                return new Reply(200, s.ok());
            case "PUT ":
                clip.put("labelName", params.getOrDefault("labelName", clip.path("labelName").asText()));
                return new Reply(200, s.ok());
            case "GET shareURL":
                return new Reply(200, s.ok().put("shortUrl", s.url() + "s/" + clip.path("clipId").asText())
                        .put("cdn", clip.path("filePath").asText()));
            default:
                return null;
        }
    }

    // ---- PTZ ----

    private Reply ptz(String[] seg, Map<String, String> params, ObjectNode user) {
        ObjectNode camera = visible(seg[1], user, "own");
        if (camera == null) return missing();
        ObjectNode ptz = camera.withObjectProperty("ptz");
        if (seg[2].equals("control") && camera.path("isPTSupport").asInt() == 1) {
            ptz.put("ptzCmd", params.getOrDefault("ptzCmd", ""));
            for (String p : new String[]{"para1", "para2", "para3"}) ptz.put(p, CloudServer.number(params, p, 0));
            ptz.put("moves", ptz.path("moves").asInt() + 1);
        } else if (seg[2].startsWith("areaZoom") && camera.path("isZoomSupport").asInt() == 1) {
            boolean in = seg[2].equals("areaZoomIn");
            ptz.put("zoom", Math.max(0, ptz.path("zoom").asInt() + (in ? 1 : -1)));
            for (String p : new String[]{"centerPointX", "centerPointY", "lengthX", "lengthY", "width", "height"}) {
                ptz.put(p, CloudServer.number(params, p, 0));
            }
        } else {
            return new Reply(200, s.error("not supported"));
        }
        ObjectNode reply = s.ok();
        reply.setAll(ptz.deepCopy());
        return new Reply(200, reply);
    }

    private Reply missing() {
        return new Reply(404, s.error("not found"));
    }

    private Reply denied() {
        return new Reply(403, s.error("not permitted"));
    }
}
