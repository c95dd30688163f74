/*
 * Keeps the app language to one of en, id or zh, with zh as the fallback. ensureSupportedLocale
 * writes the fallback through LocaleHelper.setLocale, while getSupportedLanguage only reports what
 * would be used and leaves the locale unchanged.
 */
package app.core;

import android.content.Context;

import java.util.Locale;

public class LocaleUtils {
    
    /**
     * 初始化本地化设置，确保使用支持的语言
     * 如果当前语言不在支持列表中，则使用默认语言
     */
    public static void ensureSupportedLocale(Context context) {
        Locale currentLocale = LocaleHelper.getLocale();
        String language = currentLocale.getLanguage();
        
        // 检查当前语言是否在支持列表中
        boolean isSupported = "en".equals(language) ||   // English
                             "id".equals(language) ||      // Indonesian
                             "zh".equals(language);        // Chinese
        
        if (!isSupported) {
            // 如果不支持，使用中文作为默认语言
            Locale defaultLocale = new Locale("zh");
            LocaleHelper.setLocale(context, defaultLocale);
        }
    }
    
    /**
     * 获取当前支持的语言
     */
    public static String getSupportedLanguage() {
        Locale currentLocale = LocaleHelper.getLocale();
        String language = currentLocale.getLanguage();
        
        // Example: a current language of fr returns zh, while en, id and zh come back as they are.
        if ("en".equals(language)) {
            return language;
        } else if ("id".equals(language)) {
            return language;
        } else if ("zh".equals(language)) {
            return language;
        } else {
            return "zh"; // 默认返回中文
        }
    }

    /**
     * True when the current language is English.
     */
    public static boolean isEnglish() {
        // Reads the locale again on each call, so a later setLocale is reflected.
        return "en".equals(LocaleHelper.getLocale().getLanguage());
    }
}
