/**
 * Shared constants for the midlet and the about screen: command labels that commandAction matches
 * by text, the about-screen lines, and language codes, with CURRENT_LANGUAGE and IQ_softID passed
 * to the ad library's Start call.
 */
public interface StringConstants
{
/* UI */
String LABEL_EXIT = "Exit";
String LABEL_ABOUT = "About";
String LABEL_RESTART = "Restart";
String LABEL_SPONSOR1 = "Press any Key";
String LABEL_SPONSOR2 = "for more details";

/* About */
String STR_WEB_SITE = "www.pumpkinsoft.example";
String STR_APP_NAME = "IQ Halloween English";
String PRODUCT_VERSION = "1.0";
String PRODUCT_LANG = "English";
String PRODUCT_MANUFACTURER = "Pumpkin Soft";

/* Language support constants */
int LANGUAGE_EN = 0;
int LANGUAGE_FR = 1;
int LANGUAGE_GE = 2;
int LANGUAGE_SP = 3;
int LANGUAGE_IT = 4;
int CURRENT_LANGUAGE = LANGUAGE_EN;

/* Version constants */
int softID = 17950;
int devID = 117095;
int IQ_softID = 11;
}
