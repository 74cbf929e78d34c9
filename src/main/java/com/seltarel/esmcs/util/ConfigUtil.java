/*
 * Loads the settings once, on the first lookup, into one map keyed "section.key", and answers
 * every later lookup from it; the three device getters read keys of the Device section. The load
 * and its null check run under the class lock, so concurrent first calls read the file once. A
 * read failure is logged and the empty or partly filled map is kept, so missing keys return null
 * and the file is not read again.
 */
package com.seltarel.esmcs.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The settings file: esmcs.ini on the class path, or the file named by the system property
 * esmcs.config. Sections "[Name]" hold "key=value" lines.
 */
public class ConfigUtil {

    private static Logger logger = Logger.getLogger(ConfigUtil.class.getName());
    /**
     * Set on the first lookup and never cleared, so later edits to the file are not seen.
     */
    private static Map<String, String> values;

    public static synchronized String getConfigValue(String section, String key) {
        if (values == null) {
            values = load();
        }
        // Null when the key is absent; section "Device", key "DeviceNo" looks up
        // "Device.DeviceNo".
        return values.get(section + "." + key);
    }

    public static String getDeviceNo() {
        return getConfigValue("Device", "DeviceNo");
    }

    public static String getDeviceType() {
        return getConfigValue("Device", "DeviceType");
    }

    public static String getStationId() {
        return getConfigValue("Device", "StationId");
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<String, String>();
        String file = System.getProperty("esmcs.config");
        try (InputStream in = file == null ? ConfigUtil.class.getResourceAsStream("/esmcs.ini") : new FileInputStream(file)) {
            if (in == null) {
                throw new IOException("esmcs.ini not found");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // Keys before any header get an empty section: "a=1" is stored as ".a".
            String section = "";
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1);
                } else if (line.contains("=") && !line.startsWith("#")) {
                    // Split at the first '=', so "Url = a=b" gives key "Url", value "a=b"; a
                    // repeated key keeps its last value.
                    int eq = line.indexOf('=');
                    map.put(section + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            logger.error("读取配置文件失败", e);
        }
        return map;
    }
}
