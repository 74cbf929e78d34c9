/*
 * Stand-in for the maker's card reader/writer library (com.seltarel.rwcommu), which is not
 * served. A plain reader on a "COMn" port holding a card deck: the file named by ES_CARD_DECK
 * (default stubs/data/cards.txt), one card a line: "OK" or "BAD" (a damaged card, which fails
 * every read and write), then the 28 card fields, all separated by "|". Each read or write acts
 * on the next card of the deck; opening the port starts again from the first card, and so does
 * a refill of the channel stand-in's hopper (its count, asked of the channel library before each
 * read or write; without that library the deck goes on). Writes are kept in memory.
 */
package com.seltarel.rwcommu;

import com.sun.jna.NativeLibrary;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RwCommu {

    public static final String CODE_OK = "00";
    public static final String CODE_CARD_ERROR = "01";
    public static final String CODE_NO_CARD = "02";
    public static final String CODE_PORT_ERROR = "03";

    /**
     * The open ports and their decks.
     */
    private static final Map<String, RwCommu> OPEN_PORTS = new HashMap<String, RwCommu>();

    private final List<String> deck;
    private int next;
    /**
     * The channel's refill count when the deck last started.
     */
    private int refills = channelRefills();

    private RwCommu(List<String> deck) {
        this.deck = deck;
    }

    /**
     * How often the channel stand-in refilled its hopper, or -1 when its library can't be loaded.
     */
    private static int channelRefills() {
        try {
            return NativeLibrary.getInstance("EsPkChanel").getFunction("SIM_GetRefills").invokeInt(new Object[0]);
        } catch (UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * Answer of a reader command: a code ("00" success), its text, and the card's fields.
     */
    public static class Answer {
        public final String code;
        public final String msg;
        public final String[] fields;

        Answer(String code, String msg, String[] fields) {
            this.code = code;
            this.msg = msg;
            this.fields = fields;
        }

        public boolean isOk() {
            return CODE_OK.equals(code);
        }
    }

    public static synchronized Answer open(String port) {
        if (port == null || !port.matches("COM\\d+")) {
            return new Answer(CODE_PORT_ERROR, "端口不存在：" + port, null);
        }
        if (OPEN_PORTS.containsKey(port)) {
            return new Answer(CODE_PORT_ERROR, "端口已被占用：" + port, null);
        }
        String path = System.getenv("ES_CARD_DECK");
        try {
            OPEN_PORTS.put(port, new RwCommu(Files.readAllLines(
                    Paths.get(path == null ? "stubs/data/cards.txt" : path), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            return new Answer(CODE_PORT_ERROR, "读写器无法使用：" + e.getMessage(), null);
        }
        return new Answer(CODE_OK, "", null);
    }

    public static synchronized Answer close(String port) {
        OPEN_PORTS.remove(port);
        return new Answer(CODE_OK, "", null);
    }

    public static synchronized boolean isOpen(String port) {
        return OPEN_PORTS.containsKey(port);
    }

    public static synchronized Answer read(String port) {
        return write(port, null);
    }

    /**
     * Writes the given fields on the next card (a null field keeps the card's value) and answers
     * the card as it now is. With fields null this is a plain read.
     */
    public static synchronized Answer write(String port, String[] fields) {
        RwCommu reader = OPEN_PORTS.get(port);
        if (reader == null) {
            return new Answer(CODE_PORT_ERROR, "端口未打开：" + port, null);
        }
        int refills = channelRefills();
        if (refills != reader.refills) {
            reader.refills = refills;
            reader.next = 0;
        }
        if (reader.next >= reader.deck.size()) {
            return new Answer(CODE_NO_CARD, "无卡", null);
        }
        int index = reader.next++;
        String[] card = reader.deck.get(index).split("\\|", -1);
        if (!"OK".equals(card[0])) {
            return new Answer(CODE_CARD_ERROR, "票卡损坏", null);
        }
        String[] cardFields = new String[card.length - 1];
        for (int i = 0; i < cardFields.length; i++) {
            cardFields[i] = fields != null && i < fields.length && fields[i] != null ? fields[i] : card[i + 1];
        }
        if (fields != null) {
            StringBuilder line = new StringBuilder(card[0]);
            for (String field : cardFields) {
                line.append('|').append(field);
            }
            reader.deck.set(index, line.toString());
        }
        return new Answer(CODE_OK, "", cardFields);
    }
}
