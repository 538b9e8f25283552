/*
 * Looks up string resources by key in the app's own resources and fills in their placeholders from
 * a map or a JSON object. translate finds the resource id and returns the key itself when nothing
 * resolves. Before reading the string, it re-applies the stored language if the configuration's
 * language differs. translateWithMap and formatWithParams share one scheme: explicit-index %n$s
 * and %n$d placeholders take the n-th parameter in iteration order and go through String.format,
 * and only when there are none are {{name}} placeholders replaced by name. translateEmbedded
 * accepts a packed "key|name:value" string, splits it with parseKeyParams and formats it. Until
 * the static appContext is set, every key comes back unchanged.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.gmtdate.LazyValueFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import locale.LocaleHelper;
import logging.Logger2;
import app.support.AppUtils;

/**
 * Localization service: resolves string resources by key and fills in their
 * positional (%1$s, %2$d) or named ({{key}}, {{s_key}}, {{nf_key}}) placeholders.
 */
public abstract class Translation {

    private static final String TAG = "Translation";

    /**
     * Shared context for every lookup; while it is null, translate returns keys unchanged and
     * forceRefreshTranslation does nothing.
     */
    public static Context appContext;

    /**
     * Preferences store read for the CURRENT_LANGUAGE entry, built by the factory on the first
     * getValue call.
     */
    public static final Lazy<SharedPreferences> prefs = LazyKt.lazy(
        new LazyValueFactory(11));


    /**
     * Force refresh Android resources to use the specified language.
     */
    public static void forceRefreshTranslation(String languageTag) {
        Context currentAppContext = appContext;
        // Nothing changes while no context is set. The default locale set below also drives
        // String.format and NumberFormat.getInstance in the format methods.
        if (currentAppContext != null) {
            Locale locale;
            
            // Parse language tag; the country starts two characters after the dash (e.g., "zh-rCN" -> Locale("zh", "CN"))
            int dashIndex = languageTag.indexOf("-");
            if (dashIndex > -1) {
                String language = languageTag.substring(0, dashIndex);
                String country = languageTag.substring(dashIndex + 2);
                locale = new Locale(language, country);
            } else {
                // Fallback for single-part tags like "en" || "de"
                locale = new Locale(languageTag);
            }
            
            // Set default locale
            Locale.setDefault(locale);
            
            // Apply to Android resources
            Context appContext = currentAppContext.getApplicationContext();

            // The configuration read next is only logged, so the log line shows the locale the
            // resources report after applyLocale.
            LocaleHelper.applyLocale(appContext, locale);
            
            Resources resources = appContext.getResources();
            Configuration config = resources.getConfiguration();

            Logger2.log("[forceRefreshTranslation] Updated locale to: " + languageTag + ", current locale: " + config.locale, TAG);
        }
    }

    /**
     * Resolve a translation key to a string.
     *
     * @param key Translation key
     * @return Resolved string, || the key itself if no translation found
     */
    public static String translate(String key) {
        final Context rawAppContext = appContext;
        if (rawAppContext != null) {
            // Use application context
            final Context appContext = rawAppContext.getApplicationContext();
            if (appContext != null) {
                final Context lookupContext = Translation.appContext;
                final Context lookupAppContext = lookupContext != null ? lookupContext.getApplicationContext() : null;
                // getIdentifier returns 0 for an unknown key, which leads straight to returning
                // the key.
                final int id = lookupAppContext != null
                        ? lookupAppContext.getResources().getIdentifier(key, "string", "net.brirenex.auto.v2")
                        : 0;
                if (id != 0) {
                    try {
                        SharedPreferences prefs = (SharedPreferences) Translation.prefs.getValue();
                        String prefsLanguage = prefs != null ? prefs.getString("CURRENT_LANGUAGE", null) : null;
                        // Without a stored language, the expected language is English.
                        String currentLang = prefsLanguage != null ? prefsLanguage : "en";

                        Locale currentLocale = null;

                        // Uses the same tag parsing as forceRefreshTranslation: "zh-rCN" gives
                        // language "zh" and country "CN".
                        int dashIndex = currentLang.indexOf("-");
                        if (dashIndex > -1) {
                            String language = currentLang.substring(0, dashIndex);
                            String country = currentLang.substring(dashIndex + 2);
                            currentLocale = new Locale(language, country);
                        } else {
                            currentLocale = new Locale(currentLang);
                        }

                        // Check if locale changed
                        Configuration config = appContext.getResources().getConfiguration();
                        // Only the first configured locale is compared, and only by language, so a
                        // difference in country alone never triggers a refresh.
                        Locale currentConfigLocale = config.getLocales().get(0);
                        if (currentConfigLocale == null) {
                            currentConfigLocale = config.locale;
                        }

                        if (!Objects.equals(currentConfigLocale.getLanguage(), currentLocale.getLanguage())) {
                            Logger2.log("[get] Locale mismatch: current=" + currentConfigLocale.getLanguage() + ", expected=" + currentLocale.getLanguage() + ", forcing refresh", TAG);
                            // The refresh runs before getString, so the lookup below happens after
                            // the stored locale has been re-applied.
                            forceRefreshTranslation(currentLang);
                        }

                        String value = appContext.getResources().getString(id);
                        if (value != null) {
                            return value;
                        }
                    } catch (Resources.NotFoundException e) {
                        // A missing resource is logged, and the method falls through to returning
                        // the key.
                        Log.e(TAG, "[get] resource not found for key \"" + key + "\"", e);
                    }
                }
            }
        }

        // Reached when no context is set, the key has no string resource, or the lookup throws.
        return key;
    }

    /**
     * Collects each explicit-index %n$s or %n$d placeholder as the pair (n, type), sorted by n;
     * conversions such as %s, %d or %1$f are not matched. For "%2$s of %1$d" the result is
     * [(1,"d"), (2,"s")]. A repeated placeholder appears once per occurrence.
     */
    public static List<Pair<Integer, String>> parsePlaceholders(String template) {
        List<Pair<Integer, String>> placeholders = new ArrayList<>();
        // Regex to match %(\\d+)\\$([sd]) patterns
        Pattern regex = Pattern.compile("%(\\d+)\\$([sd])");
        Matcher matcher = regex.matcher(template);
        
        while (matcher.find()) {
            String indexStr = matcher.group(1);
            Integer parsedIndex = indexStr != null ? StringsKt.toIntOrNull(indexStr) : null;
            // An index too long for an int fails toIntOrNull and becomes 0.
            int index = parsedIndex != null ? parsedIndex : 0;
            String type = matcher.group(2);
            String posTypeStr = type != null ? type : "s";
            placeholders.add(new Pair<>(index, posTypeStr));
        }
        
        // Sort by position
        placeholders = CollectionsKt.sortedWith(placeholders,
                (Pair<Integer, String> left, Pair<Integer, String> right) -> left.getFirst().compareTo(right.getFirst()));

        return placeholders;
    }

    /**
     * Parse named placeholders like {{key}}
     * Returns a LinkedHashSet of unique placeholder names
     * Supports: {{key}}, {{s_key}}, {{nf_key}}
     */
    public static LinkedHashSet<String> parseNamedPlaceholders(String template) {
        // The linked set keeps first-seen order and drops duplicates; that is enough because each
        // name is later replaced everywhere by one String.replace call.
        LinkedHashSet<String> placeholders = new LinkedHashSet<>();
        // Regex to match {{key}} patterns
        Pattern regex = Pattern.compile("\\{\\{([^}]+)\\}\\}");
        Matcher matcher = regex.matcher(template);
        
        while (matcher.find()) {
            String placeholder = matcher.group(1);
            if (placeholder != null) {
                placeholders.add(placeholder);
            }
        }
        
        return placeholders;
    }
    /**
     * Takes a packed string such as "dl_status|nf_total:1200" and formats the key part, using the
     * parsed pairs as parameters.
     */
    public static String translateEmbedded(String key) {
        Pair<String, JSONObject> keyData = parseKeyParams(key);
        return formatWithParams(keyData.getFirst(), keyData.getSecond());
    }

    /**
     * Parameters are matched to positional placeholders by their position in params' iteration
     * order, not by name, so the map's order matters (a LinkedHashMap keeps insertion order).
     */
    public static String translateWithMap(String key, Map<String, String> params) {
        String message = translate(key);
        
        // ========== 第一步：位置占位符处理 ==========
        List<Pair<Integer, String>> placeholders = parsePlaceholders(message);
        
        // When the template has any positional placeholder, this branch returns and named {{...}}
        // placeholders are never processed.
        if (!placeholders.isEmpty()) {
            // Match positional arguments with provided keys
            List<String> keys = CollectionsKt.toList(params.keySet());
            // Values are appended in sorted placeholder order, so for indices 1..n the value for
            // %i lands at position i-1 of the argument array.
            List<Object> args = new ArrayList<>();
            
            for (Pair<Integer, String> placeholder : placeholders) {
                int index = placeholder.getFirst();
                String type = placeholder.getSecond();
                
                if (index - 1 < keys.size()) {
                    String key1 = keys.get(index - 1);
                    Object value;
                    if (Objects.equals(type, "d")) {
                        String current = params.get(key1);
                        Long parsed = current != null ? StringsKt.toLongOrNull(current) : null;
                        long intValue = parsed != null ? parsed : 0L;

                        // Keys containing nf_, total or count become grouped text: "1200" gives
                        // "1,200" under an English default locale. A missing or non-numeric d
                        // value becomes 0.
                        if (key1.contains("nf_") || key1.contains("total") || key1.contains("count")) {
                            value = NumberFormat.getInstance().format(intValue);
                            // The grouped number is text, so its placeholder is printed as %s.
                            message = message.replace("%" + index + "$d", "%" + index + "$s");
                        } else {
                            // The value is narrowed to int, so values outside the int range wrap
                            // around.
                            value = (int) intValue;
                        }
                    } else if (Objects.equals(type, "s")) {
                        String current = params.get(key1);
                        String stringValue = (current != null) ? current : "";

                        // For s placeholders, only a key starting with nf_ is number-formatted,
                        // and non-numeric text becomes "0".
                        if (key1.startsWith("nf_")) {
                            Long parsed = StringsKt.toLongOrNull(stringValue);
                            long longValue = parsed != null ? parsed : 0L;

                            stringValue = NumberFormat.getInstance().format(longValue);
                        }
                        value = stringValue;
                    } else {
                        String current = params.get(key1);
                        value = current != null ? current : "";
                    }
                    args.add(value);
                } else {
                    // When there is no parameter at this position, d gets 0 and s gets an empty
                    // string, so formatting still has an argument.
                    Object value;
                    if (Objects.equals(type, "d")) {
                        value = 0;
                    } else if (Objects.equals(type, "s")) {
                        value = "";
                    } else {
                        value = "";
                    }
                    args.add(value);
                }
            }
            
            try {
                // Example: "Downloaded %1$d of %2$d" with {done:"3", total:"1200"} gives
                // "Downloaded 3 of 1,200" in an English locale.
                String result = String.format(Locale.getDefault(), message, args.toArray());

                return result;
            } catch (Exception e) {
                // On a formatting failure, the template comes back unfilled, apart from any %d
                // already rewritten to %s.
                Log.e(TAG, "[parse] format error for key \"" + key + "\": " + e.getMessage(), e);

                return message;
            }
        }
        
        // ========== 第二步：命名占位符处理 ==========
        LinkedHashSet<String> namedPlaceholders = parseNamedPlaceholders(message);
        
        if (!namedPlaceholders.isEmpty()) {
            for (String placeholderKey : namedPlaceholders) {
                // 解析占位符细节
                String paramName = placeholderKey;
                
                // 处理前缀: s_ nf_ 等
                if (paramName.startsWith("s_")) {
                    // The prefix is stripped for the lookup, so {{s_name}}, {{nf_name}} and
                    // {{name}} all read the params entry "name".
                    paramName = paramName.substring(2);
                } else if (paramName.startsWith("nf_")) {
                    paramName = paramName.substring(3);
                }
                
                // 从 params 获取值
                String value;
                if (params.containsKey(paramName)) {
                    if (placeholderKey.startsWith("nf_")) {
                        // 格式化为数字: {{nf_key}}
                        String current = params.get(paramName);
                        Long parsed = current != null ? StringsKt.toLongOrNull(current) : null;
                        long longValue = parsed != null ? parsed : 0L;
                        // Missing or non-numeric text formats as "0".
                        value = NumberFormat.getInstance().format(longValue);
                    } else {
                        // 普通文本: {{key}} || {{s_key}}
                        String current = params.get(paramName);
                        value = current != null ? current : "";
                    }
                } else {
                    // 缺省值：用空字符串替换
                    value = "";
                }
                
                // 替换占位符
                String target = "{{" + placeholderKey + "}}";
                // Both branches replace every occurrence of the placeholder; an empty value simply
                // deletes it.
                if (value.length() == 0 ) {
                    message = message.replace(target, "");
                } else {
                    message = message.replace(target, value);
                }

            }
        }
        
        return message;
    }

    /**
     * Format a translated string with parameter values.
     *
     * @param key Translation key
     * @param params JSON object containing parameter values
     * @return Formatted string
     */
    public static String formatWithParams(String key, JSONObject params) {
        // Uses the same two-step scheme as translateWithMap, but over a JSON object.
        try {
            String message = translate(key);

            // ========== 第一步：位置占位符处理 ==========
            List<Pair<Integer, String>> placeholders = parsePlaceholders(message);
            List<Object> args = new ArrayList<>();

            if (!placeholders.isEmpty()) {
                // Match positional arguments with param keys
                List<String> keys = new ArrayList<>();
                // keys() yields names in the object's own iteration order, and placeholder n takes
                // the n-th of them.
                for (Iterator<String> iterator = params.keys(); iterator.hasNext(); ) {
                    Object next = iterator.next();

                    keys.add((String) next);
                }

                for (Pair<Integer, String> placeholder : placeholders) {
                    int index = placeholder.getFirst();
                    String type = placeholder.getSecond();

                    if (index - 1 < keys.size()) {
                        String key1 = keys.get(index - 1);
                        Object value;
                        if (Objects.equals(type, "d")) {
                            // JSON values go through toString first, so the number 1200 and the
                            // string "1200" both parse; a JSON null gives the text "null", which
                            // parses to 0.
                            Long parsed = StringsKt.toLongOrNull(params.get(key1).toString());
                            long longValue = parsed != null ? parsed : 0L;

                            if (key1.contains("nf_") || key1.contains("total") || key1.contains("count")) {
                                value = NumberFormat.getInstance().format(longValue);
                                message = message.replace("%" + index + "$d", "%" + index + "$s");
                            } else {
                                value = (int) longValue;
                            }
                        } else if (Objects.equals(type, "s")) {
                            String stringValue = params.get(key1).toString();

                            if (key1.startsWith("nf_")) {
                                Long parsed = StringsKt.toLongOrNull(stringValue);
                                long longValue = parsed != null ? parsed : 0L;


                                stringValue = NumberFormat.getInstance().format(longValue);
                            }
                            value = stringValue;
                        } else {
                            value = params.get(key1).toString();
                        }
                        args.add(value);
                    } else {
                        Object value;
                        if (Objects.equals(type, "d")) {
                            value = 0;
                        } else if (Objects.equals(type, "s")) {
                            value = "";
                        } else {
                            value = "";
                        }
                        args.add(value);
                    }
                }

                try {
                    // A format failure is logged and the partly rewritten message is returned by
                    // the same return as success.
                    message = String.format(Locale.getDefault(), message, args.toArray());
                } catch (Exception e) {
                    Log.e(TAG, "[parse] format error for key \"" + key + "\": " + e.getMessage(), e);
                }

                return message;
            }

            // ========== 第二步：命名占位符处理 ==========
            LinkedHashSet<String> namedPlaceholders = parseNamedPlaceholders(message);

            if (!namedPlaceholders.isEmpty()) {
                for (String placeholderKey : namedPlaceholders) {
                    // 解析占位符细节
                    String paramName = placeholderKey;

                    // 处理前缀: s_ nf_ 等
                    if (paramName.startsWith("s_")) {
                        paramName = paramName.substring(2);
                    } else if (paramName.startsWith("nf_")) {
                        paramName = paramName.substring(3);
                    }

                    // 从 params 获取值
                    String value;
                    // has() is checked first because get throws JSONException for an absent name.
                    if (params.has(paramName)) {
                        if (placeholderKey.startsWith("nf_")) {
                            // 格式化为数字: {{nf_key}}
                            Long parsed = StringsKt.toLongOrNull(params.get(paramName).toString());
                            long longValue = parsed != null ? parsed : 0L;
                            value = NumberFormat.getInstance().format(longValue);
                        } else {
                            // 普通文本: {{key}} || {{s_key}}
                            value = params.get(paramName).toString();
                        }
                    } else {
                        // 缺省值：用空字符串替换
                        value = "";
                    }

                    // 替换占位符
                    String target = "{{" + placeholderKey + "}}";

                    if (value.length() == 0) {
                        message = message.replace(target, "");
                    } else {
                        if (placeholderKey.startsWith("s_")) {
                            // Only this method adds a leading space to an s_ value:
                            // "Hello{{s_name}}" with name "Ann" gives "Hello Ann". An empty value
                            // adds no space.
                            value = " " + value;
                        }
                        message = message.replace(target, value);
                    }
                }
            }

            return message;
        } catch (JSONException e) {
            // Passed on unchanged; the method declares no checked exceptions
            throw sneakyThrow(e);
        }
    }
    /**
     * Splits "key|name:value|..." into the key and a JSONObject of name/value strings.
     * "dl_status|nf_total:1200|name" gives the key "dl_status" and {nf_total:"1200", name:""}.
     * Input without "|" becomes the key, with an empty object.
     */
    public static Pair<String, JSONObject> parseKeyParams(String input) {
        // 1. Split input by "|"
        List<String> parts = StringsKt.split(input, new String[]{"|"}, false, 0);

        String key = parts.get(0);

        // 2. Process the rest of the parts into a Map<String, String>
        Map<String, String> map = MapsKt.emptyMap();
        if (parts.size() > 1) {
            List<String> rest = parts.subList(1, parts.size());
            // The capacity is sized from the number of pairs, and never goes below 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(rest, 10));

            if (capacity < 16) {
                capacity = 16;
            }

            map = new LinkedHashMap<>(capacity);

            // 3. Parse each param string like "name:value"
            for (String entry : rest) {
                // Text after a second colon is dropped: "time:10:30" keeps only "10".
                List<String> split_list = StringsKt.split(entry, new String[]{":"}, false, 0);
                Pair<String, String> kv;
                if (split_list.size() == 1) {
                    kv = new Pair<>(split_list.get(0), "");
                } else {
                    kv = new Pair<>(split_list.get(0), split_list.get(1));
                }

                // A repeated name keeps its last value but stays at its first position in the
                // LinkedHashMap.
                map.put(kv.getFirst(), kv.getSecond());
            }
        }

        JSONObject valuesJson = new JSONObject(map);
        AppUtils.normalizeJson(valuesJson);

        return new Pair<>(key, valuesJson);
    }

    /**
     * The unchecked cast lets a checked exception leave a method that does not declare it, because
     * T is inferred as RuntimeException at the call site and the compiler asks for no throws
     * clause. The RuntimeException return type lets callers write "throw sneakyThrow(e)", although
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
