/*
 * Holds the app's locales; each AppLocale constant carries the Locale it stands for.
 */
package com.ebay.app.common.config;

import java.util.Locale;

public class Constants {
    public enum AppLocale {
        LocalePL(new Locale("pl", "PL"));

        public final Locale locale;

        AppLocale(Locale locale) {
            this.locale = locale;
        }
    }
}
