/*
 * Stand-in for the chat's XMPP server (not rebuilt). A plain XMPP server on loopback: it signs in
 * the game's users (SASL SCRAM-SHA-1, resource binding), routes each message sent to a
 * conversation's address to the conversation's other members and acks it to the sender, and
 * answers the chat's own IQs (contacts, conversations, sync, history) from the users and
 * conversations it holds in memory.
 */
package com.drabenex.crackme.standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class ChatServerStandIn {

    public static class User {
        public final String id;
        public final String password;
        public final String name;
        public final List<String> favorites = new CopyOnWriteArrayList<>();
        public final List<String> blocked = new CopyOnWriteArrayList<>();

        User(String id, String password, String name) {
            this.id = id;
            this.password = password;
            this.name = name;
        }
    }

    public static class Conversation {
        public final String id;
        public final String type;
        public final List<String> users;
        public final List<String> messages = new CopyOnWriteArrayList<>();

        Conversation(String id, String type, List<String> users) {
            this.id = id;
            this.type = type;
            this.users = new CopyOnWriteArrayList<>(users);
        }
    }

    /**
     * Whom a user has as friend or has blocked, as the contact answers tell: the users' own lists
     * here by default; beside the game-server stand-in, its lists (the real servers share one
     * backend).
     */
    public interface Relations {
        boolean isFavorite(String userId, String otherId);

        boolean isBlocked(String userId, String otherId);
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private volatile Relations relations = new Relations() {
        @Override
        public boolean isFavorite(String userId, String otherId) {
            User user = users.get(userId);
            return user != null && user.favorites.contains(otherId);
        }

        @Override
        public boolean isBlocked(String userId, String otherId) {
            User user = users.get(userId);
            return user != null && user.blocked.contains(otherId);
        }
    };
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /**
     * Shared by every stand-in in the process, so conversation ids stay unique as a real server's do
     * (the chat keeps conversations in memory across sign-ins).
     */
    private static final AtomicInteger conversationIds = new AtomicInteger(100);
    private final SecureRandom random = new SecureRandom();
    private ServerSocket serverSocket;
    private volatile boolean running;

    /**
     * Runs the stand-in on its own: java ... ChatServerStandIn PORT [USERID:PASSWORD:NAME ...]
     * (the app reaches it with -Dkingdoms.xmpp.host=127.0.0.1 -Dkingdoms.xmpp.port=PORT).
     */
    public static void main(String[] args) throws Exception {
        ChatServerStandIn server = new ChatServerStandIn();
        for (int i = 1; i < args.length; i++) {
            String[] user = args[i].split(":", 3);
            server.addUser(user[0], user[1], user.length > 2 ? user[2] : user[0]);
        }
        System.out.println("chat stand-in on 127.0.0.1:" + server.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    public synchronized int start() throws IOException {
        return start(0);
    }

    /**
     * Listens on the loopback address, on the given port (0: any free port), and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        running = true;
        Thread acceptor = new Thread(() -> {
            while (running) {
                try {
                    Socket socket = serverSocket.accept();
                    Session session = new Session(socket);
                    Thread thread = new Thread(session::run, "chat-standin-session");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        running = false;
        for (Session session : sessions.values()) {
            session.close();
        }
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    public void setRelations(Relations relations) {
        this.relations = relations;
    }

    public void addUser(String id, String password, String name) {
        users.put(id, new User(id, password, name));
    }

    public Conversation getConversation(String id) {
        return conversations.get(id);
    }

    public List<Conversation> getConversations() {
        return new ArrayList<>(conversations.values());
    }

    public boolean isOnline(String userId) {
        return sessions.containsKey(userId);
    }

    private Conversation findOrCreateSingle(List<String> members) {
        for (Conversation conversation : conversations.values()) {
            if ("SINGLE".equals(conversation.type) && conversation.users.size() == members.size() && conversation.users.containsAll(members)) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(String.valueOf(conversationIds.incrementAndGet()), "SINGLE", members);
        conversations.put(conversation.id, conversation);
        return conversation;
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String local(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        return at < 0 ? null : jid.substring(0, at);
    }

    private static String childText(Element element, String name) {
        NodeList nodes = element.getElementsByTagNameNS("*", name);
        if (nodes.getLength() == 0) {
            nodes = element.getElementsByTagName(name);
        }
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static Element firstChild(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return mac.doFinal(data);
    }

    /**
     * One client connection: stream, sign-in, then stanzas.
     */
    private class Session {
        private final Socket socket;
        private OutputStream out;
        private String domain = "localhost";
        private String userId;
        private String resource;
        private boolean authenticated;
        private String scramClientFirstBare;
        private String scramServerFirst;
        private String scramNonce;
        private byte[] scramSalt;
        private User scramUser;

        Session(Socket socket) {
            this.socket = socket;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void send(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        String fullJid() {
            return userId + "@" + domain + "/" + resource;
        }

        void run() {
            try {
                out = socket.getOutputStream();
                Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                StringBuilder stanza = new StringBuilder();
                int depth = 0;
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '<') {
                        if (depth > 0) {
                            stanza.append((char) c);
                        }
                        continue;
                    }
                    StringBuilder tag = new StringBuilder("<");
                    char quote = 0;
                    while ((c = in.read()) != -1) {
                        tag.append((char) c);
                        if (quote != 0) {
                            if (c == quote) {
                                quote = 0;
                            }
                        } else if (c == '"' || c == '\'') {
                            quote = (char) c;
                        } else if (c == '>') {
                            break;
                        }
                    }
                    String text = tag.toString();
                    if (text.startsWith("<?")) {
                        continue;
                    }
                    if (text.startsWith("<stream:stream")) {
                        openStream(text);
                        continue;
                    }
                    if (text.startsWith("</stream:stream")) {
                        send("</stream:stream>");
                        break;
                    }
                    stanza.append(text);
                    if (text.startsWith("</")) {
                        depth--;
                    } else if (!text.endsWith("/>")) {
                        depth++;
                    }
                    if (depth == 0) {
                        try {
                            handle(stanza.toString());
                        } catch (Exception e) {
                            System.err.println("chat stand-in: bad stanza " + stanza + ": " + e);
                        }
                        stanza.setLength(0);
                    }
                }
            } catch (IOException e) {
                // the client or stop() closed the connection
            } finally {
                if (userId != null && sessions.get(userId) == this) {
                    sessions.remove(userId);
                }
                close();
            }
        }

        private void openStream(String header) {
            int to = header.indexOf("to=");
            if (to >= 0) {
                char quote = header.charAt(to + 3);
                domain = header.substring(to + 4, header.indexOf(quote, to + 4));
            }
            send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " from='" + domain + "' id='" + Long.toHexString(random.nextLong()) + "' version='1.0'>");
            if (!authenticated) {
                // Only SCRAM-SHA-1 is offered, and STARTTLS never is, so the stream stays
                // plaintext on loopback. RFC 6120 requires a server to support TLS negotiation.
                send("<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>SCRAM-SHA-1</mechanism></mechanisms></stream:features>");
            } else {
                send("<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/></stream:features>");
            }
        }

        private void handle(String xml) throws Exception {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            String wrapped = "<w xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>" + xml + "</w>";
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(wrapped.getBytes(StandardCharsets.UTF_8)));
            Element element = firstChild(document.getDocumentElement());
            if (element == null) {
                return;
            }
            switch (name(element)) {
                case "auth":
                    auth(element);
                    break;
                case "response":
                    scramFinal(element);
                    break;
                case "iq":
                    if (authenticated) {
                        iq(element);
                    }
                    break;
                case "message":
                    if (userId != null && resource != null) {
                        message(element, xml);
                    }
                    break;
                // Presence and any other top-level element are dropped without reply. An XMPP
                // server processes and broadcasts presence under RFC 6121, but here a contact's
                // online state shows only through lastActivity in the contacts answer.
                default:
                    break;
            }
        }

        private void saslFailure() {
            send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
        }

        private void auth(Element auth) throws Exception {
            String clientFirst = new String(Base64.getDecoder().decode(auth.getTextContent().trim()), StandardCharsets.UTF_8);
            // The username after the gs2 header is looked up exactly as sent. The =2C and =3D
            // escaping that RFC 5802 puts on commas and equals signs in names is not undone, so
            // ids containing those characters are never found.
            scramClientFirstBare = clientFirst.substring(clientFirst.indexOf(",,") + 2);
            Map<String, String> fields = scramFields(scramClientFirstBare);
            scramUser = users.get(fields.get("n"));
            if (!"SCRAM-SHA-1".equals(auth.getAttribute("mechanism")) || scramUser == null) {
                saslFailure();
                return;
            }
            scramNonce = fields.get("r") + Long.toHexString(random.nextLong());
            scramSalt = new byte[16];
            random.nextBytes(scramSalt);
            scramServerFirst = "r=" + scramNonce + ",s=" + Base64.getEncoder().encodeToString(scramSalt) + ",i=4096";
            send("<challenge xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                    + Base64.getEncoder().encodeToString(scramServerFirst.getBytes(StandardCharsets.UTF_8)) + "</challenge>");
        }

        private void scramFinal(Element response) throws Exception {
            if (scramUser == null) {
                saslFailure();
                return;
            }
            String clientFinal = new String(Base64.getDecoder().decode(response.getTextContent().trim()), StandardCharsets.UTF_8);
            String withoutProof = clientFinal.substring(0, clientFinal.lastIndexOf(",p="));
            Map<String, String> fields = scramFields(clientFinal);
            byte[] salted = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(scramUser.password.toCharArray(), scramSalt, 4096, 160)).getEncoded();
            byte[] clientKey = hmac(salted, "Client Key".getBytes(StandardCharsets.UTF_8));
            byte[] storedKey = MessageDigest.getInstance("SHA-1").digest(clientKey);
            String authMessage = scramClientFirstBare + "," + scramServerFirst + "," + withoutProof;
            byte[] signature = hmac(storedKey, authMessage.getBytes(StandardCharsets.UTF_8));
            byte[] proof = Base64.getDecoder().decode(fields.get("p"));
            byte[] expected = new byte[clientKey.length];
            for (int i = 0; i < expected.length; i++) {
                expected[i] = (byte) (clientKey[i] ^ signature[i]);
            }
            // Only the nonce and the proof are compared. The c= channel-binding field, which RFC
            // 5802 has the server check against the gs2 header sent in the first message, is never
            // read.
            if (!scramNonce.equals(fields.get("r")) || !Arrays.equals(expected, proof)) {
                saslFailure();
                return;
            }
            byte[] serverSignature = hmac(hmac(salted, "Server Key".getBytes(StandardCharsets.UTF_8)), authMessage.getBytes(StandardCharsets.UTF_8));
            userId = scramUser.id;
            authenticated = true;
            send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                    + Base64.getEncoder().encodeToString(("v=" + Base64.getEncoder().encodeToString(serverSignature)).getBytes(StandardCharsets.UTF_8))
                    + "</success>");
        }

        private Map<String, String> scramFields(String message) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String part : message.split(",")) {
                int equals = part.indexOf('=');
                if (equals > 0) {
                    fields.put(part.substring(0, equals), part.substring(equals + 1));
                }
            }
            return fields;
        }

        private void result(Element iq, String child) {
            send("<iq type='result' id='" + escape(iq.getAttribute("id")) + "' to='" + escape(resource == null ? "" : fullJid()) + "'>"
                    + (child == null ? "" : child) + "</iq>");
        }

        private void iq(Element iq) {
            Element child = firstChild(iq);
            String type = iq.getAttribute("type");
            if (child == null || "result".equals(type) || "error".equals(type)) {
                return;
            }
            String ns = child.getNamespaceURI() == null ? "" : child.getNamespaceURI();
            String element = name(child);
            if ("bind".equals(element)) {
                String requested = childText(child, "resource");
                resource = requested != null && !requested.isEmpty() ? requested : "chat";
                // Only one session is kept per user id, so binding closes any earlier connection
                // of the same user whatever its resource. XMPP lets an account hold several
                // resources at once and only settles a conflict on the same resource.
                Session previous = sessions.put(userId, this);
                if (previous != null && previous != this) {
                    previous.close();
                }
                result(iq, "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + escape(fullJid()) + "</jid></bind>");
            } else if ("jabber:iq:roster".equals(ns)) {
                // The roster is always answered empty, and roster pushes are never sent, whereas a
                // standard XMPP server returns the roster it stores for the account.
                result(iq, "<query xmlns='jabber:iq:roster'/>");
            } else if ("drabenex:iq:users".equals(ns)) {
                result(iq, contacts(childText(child, "id")));
            } else if ("com:drabenex:conversation".equals(ns) && "create".equals(element)) {
                List<String> members = Arrays.asList(childText(child, "users").split(","));
                Conversation conversation = findOrCreateSingle(members);
                result(iq, conversationXml(conversation));
            } else if ("com:drabenex:conversation".equals(ns) && "delete".equals(element)) {
                Conversation conversation = conversations.get(local(iq.getAttribute("to")));
                if (conversation != null) {
                    conversation.users.remove(userId);
                }
                result(iq, "<query xmlns='com:drabenex:conversation'><deleted result='ok'/></query>");
            } else if ("com:drabenex:conversation".equals(ns)) {
                Conversation conversation = conversations.get(childText(child, "id"));
                if (conversation == null || !conversation.users.contains(userId)) {
                    send("<iq type='error' id='" + escape(iq.getAttribute("id")) + "'><error type='cancel'><item-not-found xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                } else {
                    result(iq, conversationXml(conversation));
                }
            } else if ("drabenex:iq:sync".equals(ns)) {
                // The stand-in keeps no messages for a user who is away: each sync is finished at
                // once, which lets the chat send what it queued before signing in.
                result(iq, "<query xmlns='drabenex:iq:sync'><sync result='sync_finished'/></query>");
            } else if ("drabenex:iq:history".equals(ns)) {
                result(iq, "<query xmlns='drabenex:iq:history'><history result='ok'/></query>");
            } else {
                // Any other get or set gets an empty result. RFC 6120 instead has a server return
                // a service-unavailable or feature-not-implemented error for a namespace it does
                // not support.
                result(iq, null);
            }
        }

        private String contacts(String ids) {
            StringBuilder xml = new StringBuilder("<userQuery xmlns='drabenex:iq:users'>");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                User user = users.get(id);
                if (user == null) {
                    continue;
                }
                xml.append("<user id='").append(escape(user.id)).append("'>")
                        .append("<userName>").append(escape(user.name)).append("</userName>")
                        .append("<isFavorite>").append(relations.isFavorite(userId, user.id)).append("</isFavorite>")
                        .append("<isBlocked>").append(relations.isBlocked(userId, user.id)).append("</isBlocked>")
                        .append("<hasCrackme>true</hasCrackme>")
                        .append("<lastActivity>").append(sessions.containsKey(user.id) ? System.currentTimeMillis() : 0).append("</lastActivity>")
                        .append("</user>");
            }
            return xml.append("</userQuery>").toString();
        }

        private String conversationXml(Conversation conversation) {
            return "<conversation xmlns='com:drabenex:conversation'><id>" + escape(conversation.id) + "</id><type>" + conversation.type
                    + "</type><users>" + escape(String.join(",", conversation.users)) + "</users></conversation>";
        }

        /**
         * A message to a conversation goes to its other members, from the conversation's address
         * with the writer as resource and in the sender extension; the writer gets an ack.
         */
        private void message(Element message, String raw) {
            String conversationId = local(message.getAttribute("to"));
            Conversation conversation = conversationId == null ? null : conversations.get(conversationId);
            if (conversation == null || !conversation.users.contains(userId)) {
                return;
            }
            String id = message.getAttribute("id");
            String type = message.getAttribute("type");
            int start = raw.indexOf('>') + 1;
            int end = raw.lastIndexOf("</");
            String inner = raw.endsWith("/>") && start >= raw.length() ? "" : raw.substring(start, Math.max(start, end));
            boolean isChat = "chat".equals(type) || type.isEmpty();
            boolean hasContent = childText(message, "body") != null || inner.contains("drabenex:message:media");
            for (String member : conversation.users) {
                Session session = sessions.get(member);
                if (member.equals(userId) || session == null) {
                    continue;
                }
                session.send("<message from='" + escape(conversationId + "@" + domain + "/" + userId) + "' to='" + escape(session.fullJid())
                        + "' type='" + (isChat ? "chat" : escape(type)) + "' id='" + escape(id) + "'>" + inner
                        + (hasContent ? "<sender xmlns='drabenex:message:sender'><id>" + escape(userId) + "</id></sender>" : "") + "</message>");
            }
            if (isChat && hasContent) {
                conversation.messages.add(id);
                send("<message from='" + escape(conversationId + "@" + domain) + "' to='" + escape(fullJid()) + "' type='chat'>"
                        + "<ack xmlns='drabenex:message:ack' messageId='" + escape(id) + "' trackingId='" + escape(id) + "'>"
                        + "<delivered time='" + System.currentTimeMillis() + "'/></ack></message>");
            }
        }
    }
}
