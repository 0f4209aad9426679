package unnamed;

/**
 * Shared static settings read directly by other classes. For example, PrivacyPolicyActivity loads
 * privacyPolicyUrl.
 */
public class AdStrings
{

	/**
	 * Not final, so any class can switch ads off at runtime.
	 */
	public static boolean showAds = true;

    /**
     * Ad placement ids
     */
    public static String adPlacementOne = "YOUR_PLACEMENT_ID_1";

    public static String adPlacementTwo = "YOUR_PLACEMENT_ID_2";

    public static String adPlacementThree = "YOUR_PLACEMENT_ID_3";


    /**
     * Base address of the ad service; the ad lists and the launch count are requested below it.
     */
    public static String adServiceUrl = "http://ads.example/prank_adservice/";

    /**
     * Store page of the developer
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";

    /**
     * The html used for credit link for the ads
     */
    public static String adCreditHtml = "<a href='http://privacy.example/privacy-policy.html'>Ads by Example Developer</a>";

    /**
     * The url of the privacy policy page.
     */
    public static String privacyPolicyUrl = "http://privacy.example/privacy-policy.html";

    /**
     * Contact e-mail address.
     */
    public static String supportEmail="contact@developer.example";
}
