/*
 * Holds the fixed strings used by the app's analytics tracking: Italian screen names, action texts
 * and label prefixes, notification keys, and, in two nested classes, the event names and Bundle
 * keys that Tracking sends to both Firebase Analytics and Huawei HiAnalytics. Nothing here is
 * computed. Every member except NOTIFICATION_ID is a compile-time constant, so javac copies its
 * value into each class that reads it, and changing a value takes effect only once those classes
 * are recompiled.
 */
package com.garbevex.tivusat;

public final class Constants {


    /**
     * Private so the holder cannot be instantiated; every member is reached statically.
     */
    private Constants() {
    }

    /**
     * Ends with a colon and a space, so a value appended to it reads as "Banner: value".
     */
    public static final String BANNER_LINK = "Banner: ";

    //screen
    public static final String HOME_PUBBLICA = "Homepage pubblica";
    public static final String HOME_PRIVATA = "Homepage privata";
    public static final String REGISTRAZIONE = "Registrazione";
    public static final String LOGIN = "Login";
    public static final String PROFILO = "Profilo";
    public static final String GUIDA_TV = "Guida TV";
    public static final String CANALI = "Canali";
    public static final String PROMEMORIA = "Promemoria";
    public static final String PREFERENZE = "Preferenze";
    public static final String SCHEDA_PROGRAMMA = "Scheda programma";
    public static final String LA_TUA_GUIDA = "La tua guida";
    public static final String TERMINI_E_CONDIZIONI = "Informativa privacy";
    public static final String GDPR = "Landing page GDPR";
    public static final String CONTATTACI = "Contattaci";
    public static final String CUSTOMER_AREA = "Area Clienti tivusat";
    public static final String APP_TOUR = "App tour";
    public static final String CANALI_PREFERITI = "Canali preferiti";
    public static final String DETTAGLIO_CANALE = "Dettaglio canale";
    public static final String DETTAGLIO_CANALE_PREFERITO = "Dettaglio canale preferito";
    public static final String ORA_IN_ONDA = "Ora in onda";
    public static final String STASERA_IN_TV = "Stasera in tv";
    public static final String NOTIFICHE = "Notifiche";
    public static final String DETTAGLIO_NOTIFICA = "Dettaglio notifica";
    public static final String CERCA = "Cerca";


    //categoria
    public static final String CANALI_CATEGORY = "Canali";
    /**
     * Holds the same text as CANALI, just as CANALI_PREFERITI_CATEGORY below matches
     * CANALI_PREFERITI, so any code comparing values cannot tell the screen name from the
     * category.
     */
    public static final String CANALI_PREFERITI_CATEGORY = "Canali preferiti";

    //category
    public static final String HUAWEI = "HUAWEI";

    //action
    public static final String ACTION_HOME = "Selezione hompage su menu home";
    public static final String ACTION_LIVE = "Selezione ora in onda da menu home";
    public static final String ACTION_PROMEMORIA = "Selezione promemoria da menu home";
    public static final String ACTION_LOGIN = "Selezione login da menu home";
    public static final String ACTION_CERCA = "Selezione cerca da menu home";

    public static final String ACTION_GUIDA_TV_MENU = "Selezione guida tv da menu laterale";
    public static final String ACTION_CHANNEL_MENU = "Selezione canali da menu laterale";
    public static final String ACTION_LOGIN_MENU = "Selezione login da menu laterale";
    public static final String ACTION_REGISTER_MENU = "Selezione registrazione da menu laterale";
    public static final String ACTION_PROFILE_MENU = "Selezione profilo da menu laterale";
    public static final String ACTION_MYTIVU_MENU = "Selezione mytivù da menu laterale";
    public static final String ACTION_CUSTOMER_AREA_MENU = "Selezione area clienti da menu laterale";
    public static final String ACTION_HELP_MENU = "Selezione help & info da menu laterale";
    public static final String ACTION_LOGOUT_MENU = "Selezione logout da menu laterale";

    /**
     * Ends with a space so a method name can be appended directly, e.g. ACTION_REGISTER + "email"
     * gives "Registrazione tramite email"; ACTION_LOGIN_METHOD and ACTION_LOGIN_SOCIAL_CTA have
     * the same trailing space.
     */
    public static final String ACTION_REGISTER = "Registrazione tramite ";
    public static final String ACTION_LOGIN_METHOD = "Login tramite ";
    /**
     * Spaces on both sides let it sit between two other parts of a longer string, while
     * CTA_HOMEPAGE has only the leading space and so fits as a suffix, e.g.
     * ACTION_LOGIN_SOCIAL_CTA + "Facebook" + CTA_HOMEPAGE gives "Login Facebook da CTA homepage".
     */
    public static final String ACTION_REGISTER_CTA = " da CTA homepage ";
    public static final String ACTION_LOGIN_CTA = "Selezione login da CTA homepage";
    public static final String ACTION_LOGIN_SOCIAL_CTA = "Login ";
    public static final String CTA_HOMEPAGE = " da CTA homepage";

    public static final String ACTION_PASSWORD = "Invio richiesta password dimenticata";
    public static final String ACTION_SETTINGS = "Drag&drop su widget homepage privata";
    public static final String ACTION_SEND_FORM = "Invio dati form contattaci";
    public static final String ACTION_CLAIM = "Claim installazione app";
    /**
     * Same text as REGISTRAZIONE, as ACTION_CLAIM_APP_TOUR is to APP_TOUR; equal strings compare
     * equal, so the claim value and the screen name cannot be told apart by value.
     */
    public static final String ACTION_CLAIM_REGISTRAZIONE = "Registrazione";
    public static final String ACTION_CLAIM_APP_TOUR = "App tour";
    public static final String ACTION_SELECT_CHANNEL = "Selezione canale da lista canali";
    public static final String ACTION_SELECT_LAST_CHANNEL = "Selezione canale da lista canali recenti";

    public static final String ACTION_FB_SHARE = "Facebook";
    public static final String ACTION_TW_SHARE = "Twitter";

    public static final String ACTION_ADD = "Aggiunta programma su promemoria";
    public static final String ACTION_ADD_CALENDAR = "Aggiunta programma su calendar";

    public static final String ACTION_GDPR_OK = "Consenso normativa GDPR";
    public static final String ACTION_GDPR_KO = "Mancato consenso normativa GDPR";

    public static final String ACTION_SEARCH_TEXT = "Testo";
    public static final String ACTION_SEARCH_GENRE = "Genere";

    //label
    public static final String LABEL_ENABLE = "Notifiche abilitate: ";
    /**
     * Each LABEL_ value ends with a colon and a space, so appending a value, e.g. LABEL_PREF +
     * true, gives "Preferenze abilitate: true".
     */
    public static final String LABEL_PREF = "Preferenze abilitate: ";
    public static final String LABEL_DELETE = "Profilo rimosso: ";
    public static final String LABEL_SEND = "Invio dati del profilo: ";
    public static final String LABEL_UPDATE = "Profilo aggiornato: ";
    public static final String LABEL_SITO = "URL sito: ";
    public static final String LABEL_VIDEO = "URL video: ";

    public static final String LABEL_CHANNEL = "Canale : ";
    public static final String LABEL_CHANNEL_REMOVE = "Canale preferito rimosso: ";
    public static final String LABEL_CHANNEL_SELECTED = "Canale selezionato: ";
    public static final String LABEL_CHANNELS = "Canali preferiti aggiunti: ";

    public static final String LABEL_PROGRAMMA = "Programma: ";
    public static final String LABEL_DAY = "Data selezionata: ";
    public static final String LABEL_LIVE = "Diretta programma: ";
    public static final String LABEL_HIGHLIGHT = "Highlight: ";
    public static final String LABEL_WIDGET = "Widget: ";

    public static final String LABEL_PROMEMORIA = "Promemoria: ";
    public static final String LABEL_PROMEMORIA_ELIMINATO = "Promemoria eliminato: ";
    public static final String LABEL_CATEGORIA = "Categoria: ";

    public static final String LABEL_NOTIFICATION = "Notifica selezionata: ";
    public static final String LABEL_LINK= "Link selezionato: ";

    /**
     * Each of these three values is identical to its constant's name.
     */
    public static final String NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String HUAWEI_NOTIFICATION_RECEIVED = "HUAWEI_NOTIFICATION_RECEIVED";
    public static final String PUSH_NOTIFICATION_ID = "PUSH_NOTIFICATION_ID";

    /**
     * A numeric id held as a String, unlike NOTIFICATION_ID below, which is an int.
     */
    public static final String HUAWEI_PUSH_NOTIFICATION_ID = "9999";
    /**
     * Not final, so it is one static value for the whole process: any class can reassign it at
     * runtime, and readers get the current value instead of an inlined copy.
     */
    public static int NOTIFICATION_ID = 12341;

    //EVENT
    public static final class HuaweiCustomEvent {
        /**
         * Despite the class name, Tracking uses these as event names for Firebase Analytics as
         * well as HiAnalytics, so changing a value renames the event in both.
         */
        public static final String SIGN_UP = "sign_up";
        public static final String LOGIN_EVENT = "login";
        public static final String SHARE = "share";
        public static final String SELECT_CONTENT_EVENT = "select_content";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String VIEW_ITEM = "view_item";
        public static final String SEARCH = "search";
    }
    //PARAMS
    public static final class HuaweiCustomParams {
        /**
         * Bundle keys Tracking sets before logging: ITEM_NAME holds an id in the select-content,
         * share and view-item events, ITEM_CATEGORY the type in share and view-item, and
         * CONTENT_TYPE the type in select-content only.
         */
        public static final String METHOD = "method";
        public static final String SCREEN_NAME = "screen_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String SEARCH_TERM = "search_term";
    }

}
