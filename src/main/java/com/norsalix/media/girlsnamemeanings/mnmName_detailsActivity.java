/*
 * Shows the stored user name and, under it, one row per character that pairs the character with a
 * word picked at random from a per-letter list, and lets the user replace any word. onCreate reads
 * the name, and generateMeanings turns it into GalleryItem entries in nameEntries, which
 * showNameViews draws into container. The refresh menu item repeats that with fresh random picks
 * and drops any edits. Tapping a word opens a dialog whose OK button writes the new text into
 * nameEntries and rebuilds every row. The Next button hands nameEntries on through
 * ImageItemHolder, and both back paths show a loaded interstitial ad before returning to
 * mnmHomeActivity.
 */
package com.norsalix.media.girlsnamemeanings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.norsalix.media.girlsnamemeanings.mywork.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.GalleryItem;
import unnamed.ImageItemHolder;

public class mnmName_detailsActivity extends BaseActivity {
    /**
     * Shared by the methods below: generateMeanings rebuilds it, NameEditListener edits it in
     * place, and NextButtonListener hands it to the next screen. Position i matches the i-th
     * character of userName and the meaning view whose id is i.
     */
    ArrayList<GalleryItem> nameEntries;
    /**
     * Parent layout for the rows. It must be found before generateMeanings runs, and it is emptied
     * before each rebuild so that rows are not duplicated.
     */
    LinearLayout container;
    String userName;
    TextView nameText;
    Button nextButton;
    private InterstitialAd interstitialAd;
    private Toolbar toolbar;
    /**
     * Per-letter word lists read by randomWordFor. Only indices 0 to 9 are ever picked, so entries
     * past the tenth are never shown and every list needs at least ten entries; the N and X lists
     * hold exactly ten.
     */
    String[] meaningsForA = {"ANGEL", "ADAPTIVE", "AFFORDABLY", "ADVENTUROUS", "ACTIVATE", "ACHIEVER", "ACCEPTABLE", "AGREEABLE", "AMAZING", "APPRECIATORY", "ART OF APPRECIATION", "AMBITION", "AWESOMENESS", "ATTITUDE", "ATTRACTIVE"};
    String[] meaningsForB = {"BOHEMIAN SOUL", "BRIGHT", "BRAVERY", "BEAUTIFUL", "BEST", "BELIEVE", "BOLD", "BONAFIDE", "BRAVE", "BRILLIANT", "BENEFICENT", "BEAUTY", "BIG-HEARTED", "BRAIN", "BULLISHNESS"};
    String[] meaningsForC = {"CAREFREE", "CLARITY", "CUTENESS", "CURIOUS", "CAPABLE ", "CHAMPION", "CHEER", "CELEBRATE", "COLOURFUL", "CONFIDANT", "COOL", "CREATIVE", "CUTE", "CLEAR", "CORRECT"};
    String[] meaningsForD = {"DILIGENCE", "DELIGHTFULLY", "DIGNITY", "DREAMY", "DELICIOUS", "DASHING", "DARING", "DYNAMIC", "DIFFERENT", "DISCOVER", "DIGNIFY", "DETERMINATION", "DECENT", "DEAR", "DESTINY"};
    String[] meaningsForE = {"ENCOURAGED", "EASY", "EAGERNESS", "ENCOURAGED", "ENORMOUS", "EFFECTIVE", "ELITE", "ENERGY", "ENJOYMENT", "ENTERTAINING", "EPIC", "EQUALITY", "EXCELLENT", "EXPERT", "EUPHORIA"};
    String[] meaningsForF = {"FANTASTIC", "FAIR", "FAIRNESS", "FREEDOM", "FULFILLED", "FAITHFUL", "FAMOUS", "FAVORITE", "FLEXIBLE", "FLUENT", "FORGIVABLE", "FORWARD", "FRIENDSHIP", "FORTIFIED", "FLAVORFUL"};
    String[] meaningsForG = {"GENEROUS", "GOODNESS", "GODLINESS", "GENTLEMAN", "GARGANTUAN", "GLORY", "GUSTATORY", "GORGEOUSLY", "GOOD", "GALLANT", "GREATEST", "GROOVY", "GOLDEN", "GLAMOR", "GENIUS"};
    String[] meaningsForH = {"HOT", "HEROISM", "HONOR", "HOLY", "HOLY SPIRIT", "HAPPY", "HELPFUL", "HONOUR", "HYGIENIC", "HOTTEST", "HANDSOME", "HARD WORKER", "HEROICALLY", "HONEST", "HIGH-POWERED"};

    String[] meaningsForI = {"IMAGINATION", "IN-LOVE", "INTELLIGENCE", "INVENTIVENESS", "IDEALISM", "IDENTIFY", "IMAGINE", "IMPRESSIVE", "INFORMATIVE", "INSPIRED", "INTEGRATE", "INSPIRATIONAL", "INTERESTING", "INSIGHTFUL", "INNOCENT"};
    String[] meaningsForJ = {"JOYFUL", "JUSTICE", "JUMPY", "JUBILANT", "JOVIAL", "JOLLY", "JUSTIFY", "JOYFULLY", "JUBILANT", "JUDICIOUS", "JUICY", "JUSTIFY", "JUST LIKE THAT", "JOCULAR", "JIG"};
    String[] meaningsForK = {"KINDNESS", "KNOWLEDGEABLE", "KEEP UP", "kindly", "kinetics", "KNIGHTLY", "KNOWABLE", "KNOWLEDGE", "KUDOS", "KEEN ", "KEENNESS", "KIND-HEART"};
    String[] meaningsForL = {"LEARNING", "LOYALTY", "LOVABLE", "LIFE", "LEADING", "LARK", "LOVING-KINDNESS", "LAUGH ", "LEADER ", "LUXURIOUSLY", "LUCKY", "LUMINATE", "LIONHEART", "LEADER ", "LOYAL"};
    String[] meaningsForM = {"MOTIVATIONAL", "MINDFUL", "MILD", "MEMORABLE", "MAGNIFICENT", "MARVELLOUS", "MASTERFUL", "MOTIVATING", "MASTERMIND ", "MASTERPIECE", "MODERN", "MENTOR", "MANAGER", "MODERNISTIC"};
    String[] meaningsForN = {"NATURAL", "NICE", "NOBLE", "NOTICEABLE", "NIMBLE", "NONPAREIL", "NAUGHTY", "NURTURED", "NORMATIVE", "NOTABLY"};
    String[] meaningsForO = {"OPEN ", "ORIGINALITY", "OVERCOME", "ORENDA", "ONENESS", "OPPORTUNE", "OPEN HEARTED", "OMNIPOTENT", "OUTSTANDING", "ORGANIZER", "OPERATIVE", "OUTPERFORMING", "OPTIMISTIC”,”WNING YOUR POWER", "OUT-OF-SIGHT"};
    String[] meaningsForP = {"PERFECT", "POWERFUL", "PLAYFUL", "PROACTIVITY", "progressive", "PLEASURABLE", "PURPOSEFULLY", "PROTECTIVE ", "PROFESSIONAL ", "PROBLEM SOLVER", "POWERFUL", "POSITIVE MIND", "POLITE", "PERFECT", "PEACEFUL",};
    String[] meaningsForQ = {"QUAINT", "QUALIFIED", "QUICKNESS", "QUALITY", "QUIET", "QUIETNESS", "QUANTIFIABLE", "QUINTESSENTIALLY ", "QUIXOTIC", "QUIDDITY", "QUEENLY"};
    String[] meaningsForR = {"RELEVANT", "RAINBOW", "ROMANTIC", "RIGHTFUL", "RADIANT", "RULING", "REFRESHING", "RESPONSIBLE", "RESPECTFUL", "REPUTABLE", "RELAXED", "RESERVED", "REMARKABLE", "REWARDING"};
    String[] meaningsForS = {"SMILEY", "SUCCESSFUL", "STRONGER", "SUFFICIENTLY", "SUPERPOWER", "SATISFIED", "SELF-DISCIPLINED", "SENSIBLE", "SMART", "SKILLFUL", "SINCERE", "SPIRITUAL", "SUPERIORITY", "SUPPORTIVE", "SYMPATHETIC"};

    String[] meaningsForT = {"TEACHABLE", "THANKFULNESS", "THINKER", "TALKATIVE", "THOUGHTFULNESS", "TREMENDOUS", "TRUSTFUL", "TRUTHFULNESS", "TOLERABLE", "TRADITIONAL", "TERRIFIC", "TALENTED"};
    String[] meaningsForU = {"UPGRADE", "UNBELIEVABLE", "UNDERSTOOD", "unique", "UNBEATABLE", "UNCOMMON", "UNDAUNTED", "UNDER CONTROL", "UNITY", "UNIVERSAL", "UNIVERSALLY", "UPPERMOST", "UPRIGHT"};


    String[] meaningsForV = {"VALUABLE", "VERSATILITY", "VARIETY", "V.I.P.", "VALIANT", "VALID", "VARY", "VENERABLE", "VIEWABLE", "VIGOR", "VIGILANCE", "VOCAL", "VULNERABLE"};

    String[] meaningsForW = {"WONDERFUL", "WELLNESS", "WINNABLE", "WORSHIPFUL", "WIDEN", "WIN", "WINNABLE", "WOULD", "WELLNESS", "WISDOM", "WOWING", "WILL", "WORTHY"};

    String[] meaningsForX = {"XENIAL", "XFACTOR", "XENAGOGUE", "XENIUM", "XENODOCHIAL", "XENOPHILE", "XENOPHILIA", "XESTURGY", "XFACTOR", "XIEXIE"};

    String[] meaningsForY = {"YOUTHFUL", "YOUNG", "YARAANA", "YEVE", "YEARN", "YESABLE", "YES", "YIPPEE", "YOUTH", "YUMMY", "YESABLE", "YELP"};

    String[] meaningsForZ = {"ZAPPY", "ZESTFUL", "ZIPPY", "ZEAL", "ZEALOUS", "ZEGEDINE", "ZESTY", "ZIBELINE", "ZING", "ZIPPY", "ZANINESS", "ZARF", "ZEALFUL"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmactivity_name_details);
        setupToolbar();
        Toast.makeText(getApplicationContext(), "Click on Name Meaning and You Can set your own Meaning..", Toast.LENGTH_LONG).show();
        nameText = findViewById(R.id.namedetailsTV);
        // The same name is reused by the refresh menu item and passed on by the Next button.
        userName = PreferenceManager.getUserName();

        NativeExpressAdView adView;

        adView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Creates interstitialAd, which both back paths read. The ad loads in the background, so
        // isLoaded stays false until it arrives.
        loadInterstitialAd();

        Typeface t = Typeface.createFromAsset(getAssets(), "fonts/Road_Rage.otf");
        nameText.setTypeface(t);
        nameText.setText(userName);
        // container must be assigned before generateMeanings, which clears it and fills it with
        // rows.
        container = findViewById(R.id.mainlayoutLL);
        generateMeanings(userName);
        nextButton = findViewById(R.id.nextBTN);
        nextButton.setOnClickListener(new NextButtonListener());

    }

    /**
     * Builds one GalleryItem per character of name, with the upper-cased character as title and a
     * random word as summary, then draws them. For "Ann" the entries are A, N and N, each with its
     * own pick, so the two N rows can differ. name must be non-null.
     */
    public void generateMeanings(String name) {
        nameEntries = new ArrayList<GalleryItem>();
        String letter, meaning;
        for (int i = 0; i < name.length(); i++) {
            // Upper-casing lets lower-case letters match the switch cases in randomWordFor, in
            // English whatever the device's language, so "i" gives "I".
            letter = String.valueOf(name.charAt(i)).toUpperCase(Locale.ENGLISH);
            // Each character gets a separate random pick, even when the same letter repeats.
            meaning = randomWordFor(letter);
            Log.e("CALL", "setNameMean 1 :- " + meaning);
            GalleryItem data = new GalleryItem();
            Log.e("CALL", "namedata 1 :- " + data.getSummary());
            data.setTitle(letter);
            data.setSummary(meaning);
            // Clears earlier rows so that showNameViews replaces them rather than appending. With
            // an empty name the loop never runs and this step is skipped.
            container.removeAllViews();
            nameEntries.add(data);
        }
        showNameViews(nameEntries);

    }

    /**
     * Returns a random word from the list for letter, or letter itself when it is not one of A to
     * Z, such as a space, a digit or an accented letter. A new Random is made on each call, and
     * offset lies in 0 to 9.
     */
    public String randomWordFor(String letter) {
        Random r = new Random();
        int offset = 0;
        offset = r.nextInt(10);
        // characters without a word list are returned unchanged
        String meaning = letter;
        switch (letter) {
            case "A":
                meaning = meaningsForA[offset];
                break;
            case "B":
                meaning = meaningsForB[offset];
                break;
            case "C":
                meaning = meaningsForC[offset];
                break;
            case "D":
                meaning = meaningsForD[offset];
                break;
            case "E":
                meaning = meaningsForE[offset];
                break;
            case "F":
                meaning = meaningsForF[offset];
                break;
            case "G":
                meaning = meaningsForG[offset];
                break;
            case "H":
                meaning = meaningsForH[offset];
                break;
            case "I":
                meaning = meaningsForI[offset];
                break;
            case "J":
                meaning = meaningsForJ[offset];
                break;
            case "K":
                meaning = meaningsForK[offset];
                break;
            case "L":
                meaning = meaningsForL[offset];
                break;
            case "M":
                meaning = meaningsForM[offset];
                break;
            case "N":
                meaning = meaningsForN[offset];
                break;
            case "O":
                meaning = meaningsForO[offset];
                break;
            case "P":
                meaning = meaningsForP[offset];
                break;
            case "Q":
                meaning = meaningsForQ[offset];
                break;
            case "R":
                meaning = meaningsForR[offset];
                break;
            case "S":
                meaning = meaningsForS[offset];
                break;
            case "T":
                meaning = meaningsForT[offset];
                break;
            case "U":
                meaning = meaningsForU[offset];
                break;
            case "V":
                meaning = meaningsForV[offset];
                break;
            case "W":
                meaning = meaningsForW[offset];
                break;
            case "X":
                meaning = meaningsForX[offset];
                break;
            case "Y":
                meaning = meaningsForY[offset];
                break;
            case "Z":
                meaning = meaningsForZ[offset];
                break;


        }
        return meaning;
    }

    /**
     * Adds one horizontal row per entry to container: a letter view 200 pixels wide and a tappable
     * meaning view. It only appends, so callers clear container first.
     */
    public void showNameViews(ArrayList<GalleryItem> entries) {
        LinearLayout mainLayout;
        TextView nameTV, meaningTV;
        // The font is loaded once per call and shared by all rows.
        Typeface t = Typeface.createFromAsset(getAssets(), "fonts/font31.TTF");
        for (int index = 0; index < entries.size(); index++) {
            mainLayout = new LinearLayout(this);
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams mainLayoutLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLayout.setPadding(20, 10, 0, 0);
            mainLayout.setLayoutParams(mainLayoutLP);
            container.addView(mainLayout);
            nameTV = new TextView(this);
            nameTV.setLayoutParams(new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT));
            nameTV.setTextSize(26);
            nameTV.setGravity(Gravity.CENTER_HORIZONTAL);
            nameTV.setPadding(10, 10, 10, 0);

            nameTV.setTypeface(t);
            nameTV.setTypeface(null, Typeface.ITALIC);
            nameTV.setTypeface(null, Typeface.BOLD_ITALIC);

            nameTV.setText(entries.get(index).getTitle());
            mainLayout.addView(nameTV);
            meaningTV = new TextView(getApplicationContext());
            // The id equals the entry's position, and NameClickListener reads it back to find the
            // entry whose meaning is edited.
            meaningTV.setId(index);
            meaningTV.setTextSize(24);
            meaningTV.setTextColor(Color.parseColor("#000000"));
            meaningTV.setTypeface(null, Typeface.ITALIC);
            meaningTV.setText(entries.get(index).getSummary());
            meaningTV.setTypeface(t);
            // In both callers, entries is the same list object as nameEntries, so later lookups
            // see later edits.
            meaningTV.setOnClickListener(new NameClickListener(meaningTV, index, nameTV, entries));


            mainLayout.addView(meaningTV);
        }
    }

    /**
     * Opens a dialog filled with meaning and returns at once, because show() does not wait for the
     * user. The returned string is therefore the meaning placed in the field. Edited text takes
     * effect only when OK is pressed, through NameEditListener.
     */
    public String showEditDialog(int index, String name, String meaning) {


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.mnmcustome);
        dialog.setTitle("Title...");

        final EditText input = dialog.findViewById(R.id.name_detailsET);


        input.setText(meaning);


        Button okButton = dialog.findViewById(R.id.ok);
        // Only OK applies the edit. Closing the dialog any other way leaves nameEntries unchanged.
        okButton.setOnClickListener(new NameEditListener(name, input, index, dialog));

        dialog.show();
        return input.getText().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Regenerates every word with new random picks for the same name, discarding any
            // meanings the user typed.
            case R.id.refreshItem:
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                generateMeanings(userName);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * If an interstitial is ready, it is shown and the return home waits until the user closes it.
     * Otherwise the activity closes and the home screen opens at once.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Replaces interstitialAd with a new ad that is still loading before leaving.
                    loadInterstitialAd();
                    finish();
                    startActivity(new Intent(getApplicationContext(),mnmHomeActivity.class));
                }
            });

        } else {
            finish();
            startActivity(new Intent(getApplicationContext(), mnmHomeActivity.class));
        }


    }

    public void loadInterstitialAd() {
        // Each call creates a new ad object, so a listener set on the previous one does not carry
        // over.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Opens the colour and background screen. It passes the entries through the static
     * ImageItemHolder.imageItems field, as the same list object, and the name as the "name" extra.
     */
    class NextButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(),
                    mnmChange_color_backgroundActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ImageItemHolder.imageItems = nameEntries;
            intent.putExtra("name", userName);
            startActivity(intent);
        }
    }


    /**
     * Applies a dialog edit: it replaces the entry at index with a new item titled with the row's
     * letter and holding the typed text, rebuilds every row from nameEntries so the screen matches
     * the list, then closes the dialog.
     */
    class NameEditListener implements View.OnClickListener {

        private final int index;
        private final String name;
        private final Dialog dialog;
        private final EditText input;

        NameEditListener(String name, EditText input, int index, Dialog dialog) {
            this.name = name;
            this.input = input;
            this.index = index;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            GalleryItem data = new GalleryItem();
            data.setTitle(name);
            data.setSummary(input.getText().toString());
            // set keeps the list length, so every row keeps its position and its id still matches.
            nameEntries.set(index, data);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            showNameViews(nameEntries);
            dialog.dismiss();
        }

    }

    /**
     * Opens the edit dialog for the tapped meaning view. The letter comes from the row's letter
     * view, and the current meaning comes from names at the view's id, which equals index.
     */
    class NameClickListener implements View.OnClickListener {
        private final TextView clickedView;
        private final int index;
        private final TextView nameView;
        private final ArrayList<GalleryItem> names;

        NameClickListener(TextView clickedView,int index, TextView nameView, ArrayList<GalleryItem> names) {
            this.clickedView = clickedView;
            this.index = index;
            this.nameView = nameView;
            this.names = names;
        }

        @Override
        public void onClick(View v) {
            // This sets the view to the meaning it already shows, since showEditDialog returns
            // before any edit. The visible change comes from the rebuild in NameEditListener.
            clickedView.setText(showEditDialog(index, nameView.getText()
                    .toString(), names
                    .get(clickedView.getId()).getSummary()));
        }
    }

    /**
     * Setup is skipped when the layout has no anim_toolbar view. Otherwise the navigation icon
     * acts like the back key.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.anim_toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Girls Name Meanings");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.back_selector);
            toolbar.setNavigationOnClickListener(new BackButtonListener());
        }

    }

    /**
     * Same flow as onBackPressed, started from the toolbar's navigation icon.
     */
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                        finish();
                        startActivity(new Intent(getApplicationContext(),
                                mnmHomeActivity.class));
                    }
                });

            } else {
                finish();
                startActivity(new Intent(getApplicationContext(),
                        mnmHomeActivity.class));
            }
        }
    }

}
