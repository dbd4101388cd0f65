/*
 * Holds string constants used as tracking labels. They fall into groups: action event names,
 * unlock outcomes, screen and option content names, snake_case content ids, two content types, and
 * one error label. These are plain values with no behaviour, so changing any string changes the
 * label that gets recorded, while renaming a constant does not.
 */
package no.talrebex.festspillsykkel;

public class TrackingEvents {

    /**
     * These event names describe user actions, such as accepting terms, logging in or out,
     * choosing a location answer, and the three ways of starting an unlock: from the list, from a
     * station, or from a card.
     */
    public static final String EVENT_ACCEPT_TERMS = "Accept terms";
    public static final String EVENT_OPEN_FULL_TERMS = "Open full terms";
    public static final String EVENT_LOG_IN = "Log in";
    public static final String EVENT_START_CONVERSATION = "Start Intercom conversation";
    public static final String EVENT_OPEN_CONVERSATION_LIST = "Open Intercom conversation list";
    public static final String EVENT_ACCEPT_LOCATION = "Accept location access";
    public static final String EVENT_DECLINE_LOCATION = "Decline location access";
    public static final String EVENT_LOG_OUT = "Log out";
    public static final String EVENT_LOG_OUT_FROM_TERMS = "Log out from terms screen";
    public static final String EVENT_SWIPED_STATION_CARD = "User has swiped station card";
    public static final String EVENT_UNLOCK_BIKE_LIST = "Unlock bike from list";
    public static final String EVENT_UNLOCK_BIKE_STATION = "Unlock bike from station";
    public static final String EVENT_UNLOCK_BIKE_CARD = "Unlock bike from card";

    /**
     * These events record unlock outcomes: one success and seven error cases, ending with a
     * catch-all for unknown errors.
     */
    public static final String EVENT_UNLOCK_SUCCESSFUL = "Unlock successful";
    public static final String EVENT_UNLOCK_ERROR_NO_BIKES_AVAILABLE = "Unlock error - No bikes available";
    public static final String EVENT_UNLOCK_ERROR_STATION_OFFLINE = "Unlock error - Station offline";
    public static final String EVENT_UNLOCK_ERROR_STATION_CLOSED = "Unlock error - Station closed";
    public static final String EVENT_UNLOCK_ERROR_STATION_DUPLICATE_TRIP = "Unlock error - Duplicate trip";
    public static final String EVENT_UNLOCK_ERROR_INVALID_SUBSCRIPTION = "Unlock error - Invalid subscription";
    public static final String EVENT_UNLOCK_ERROR_INVALID_POSITION = "Unlock error - Invalid position";
    public static final String EVENT_UNLOCK_ERROR_UNKNOWN_ERROR = "Unlock error - Unknown error";

    public static final String EVENT_FINISHED_SUBSCRIPTION_PURCHASE = "Finished subscription purchase";

    /**
     * These are readable names for tabs and screens. The three tab names match
     * CONTENT_ID_OPEN_TAB_* ids further down, and the settings screen name matches
     * CONTENT_ID_OPEN_SETTINGS. The error, station detail, TOS, sign-up and permissions screens
     * have no id constant.
     */
    public static final String CONTENT_NAME_OPEN_TAB_MAP = "Open tab - Map";
    public static final String CONTENT_NAME_OPEN_TAB_LIST = "Open tab - List";
    public static final String CONTENT_NAME_OPEN_TAB_PROFILE = "Open tab - Profile";
    public static final String CONTENT_NAME_OPEN_SETTINGS_SCREEN = "Open Settings screen";
    public static final String CONTENT_NAME_OPEN_ERROR_SCREEN = "Open Error screen";
    public static final String CONTENT_NAME_OPEN_STATION_DETAIL_SCREEN = "Open Station detail screen";
    public static final String CONTENT_NAME_OPEN_TOS_SCREEN = "Open TOS screen";
    public static final String CONTENT_NAME_OPEN_SIGN_UP_SCREEN = "Open sign up screen";
    public static final String CONTENT_NAME_OPEN_PERMISSIONS_SCREEN = "Open permissions screen";

    /**
     * These option names match the CONTENT_ID_OPEN_SETTING_* ids one for one, even though the ids
     * say "setting" where the names say "option".
     */
    public static final String CONTENT_NAME_OPEN_OPTION_ABOUT_THE_APP = "Open option - About the app";
    public static final String CONTENT_NAME_OPEN_OPTION_CONTACT_SUPPORT = "Open option - Contact / Support";
    public static final String CONTENT_NAME_OPEN_OPTION_Q_AND_A = "Open option - Q and A";
    public static final String CONTENT_NAME_OPEN_OPTION_OSS_LIBRARIES = "Open option - OSS-libraries";
    public static final String CONTENT_NAME_OPEN_OPTION_PRIVACY = "Open option - Privacy";
    public static final String CONTENT_NAME_OPEN_OPTION_TERMS = "Open option - Terms";

    public static final String CONTENT_NAME_SWIPE_CARDS = "Swiped cards";

    /**
     * The ids are lowercase snake_case counterparts to the readable CONTENT_NAME_ values above.
     */
    public static final String CONTENT_ID_OPEN_TAB_MAP = "open_tab_map";
    public static final String CONTENT_ID_OPEN_TAB_LIST = "open_tab_list";
    public static final String CONTENT_ID_OPEN_TAB_PROFILE = "open_tab_profile";
    public static final String CONTENT_ID_OPEN_SETTINGS = "open_settings";

    public static final String CONTENT_ID_OPEN_SETTING_ABOUT_THE_APP = "open_setting_about_app";
    public static final String CONTENT_ID_OPEN_SETTING_CONTACT_SUPPORT = "open_setting_contact_support";
    public static final String CONTENT_ID_OPEN_SETTING_Q_AND_A = "open_setting_q_and_a";
    public static final String CONTENT_ID_OPEN_SETTING_TERMS = "open_setting_terms";
    public static final String CONTENT_ID_OPEN_SETTING_PRIVACY = "open_setting_privacy";
    public static final String CONTENT_ID_OPEN_SETTING_OSS_LIBRARIES = "open_setting_oss_libraries";

    /**
     * There are two content types: "tab" fits the tab ids, and "options" fits the settings option
     * ids.
     */
    public static final String CONTENT_TYPE_TAB = "tab";
    public static final String CONTENT_TYPE_OPTIONS = "options";

    /**
     * This string is grouped apart as an error label rather than an event or content name.
     */
    public static final String ERROR_USER_HAD_UNUSABLE_LOCATION = "User had unusable location";
}
