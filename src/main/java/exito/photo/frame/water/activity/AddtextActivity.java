/*
 * Lets the user type a short text and style a preview TextView with a font, a solid color, a
 * gradient shader or a tiled bitmap pattern, then hands those choices back to the calling activity
 * as a result. onCreate finds the views, fills the style, color and pattern strips from AppState
 * and GradientColors, and requests an ad. The three toolbar-style buttons each show one strip and
 * hide the rest. The shaderEnabled and patternEnabled flags record which paint mode the preview is
 * in: picking a solid color clears both, a gradient clears the pattern flag, and a pattern clears
 * the shader flag. The done menu item packs the text, color, indexes and flags into an Intent and
 * finishes.
 */
package exito.photo.frame.water.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import exito.photo.frame.water.ShapeUtils.PatternShape;
import exito.photo.frame.water.utils.GradientColors;
import exito.photo.frame.water.utils.AppState;
import exito.photo.frame.waterfall.R;

/**
 * Implementing OnClickListener lets one onClick dispatch by view id for every fixed button found
 * in initViews. Items built at runtime in the strips get their own anonymous listeners instead.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ImageView
            backColorPlatterButton,
            backMulticolorPlatterButton,
            multicolorSelectButton,
            rainbowColorButton,
            yellowOrangeButton,
            redBlueButton,
            orangePinkButton,
            tealGreyButton,
            cyanBlueButton,
            yellowGreenButton,
            ltBlueGreenButton,
            dpOrangeBlueGreyButton,
            dpOrangePurpleButton,
            tealPinkButton,
            purpleOrangeButton,
            tealLightBlueButton,
            cyanLightGreenButton,
            addNewTextButton,
            setStyleButton,
            setColorButton,
            setPatternButton;

    TextView previewText;
    HorizontalScrollView styleScrollView, colorScrollView, patternScrollView;
    LinearLayout colorPlatterLayout, multicolorPlatterLayout;
    EditText addTextEdit;
    /**
     * Last text confirmed in the add-text dialog, starting as "hello". A pattern tap resets the
     * preview to this value before the bitmap shader is applied.
     */
    String text = "hello";
    Activity activity;

    AdView adView;
    AdRequest adRequest;
    /**
     * After any gradient, pattern or solid-color tap, at most one of these is true: applyTextColor
     * clears both, a pattern tap clears shaderEnabled, and applyGradient clears patternEnabled.
     * They are returned to the caller so it knows which of the color, pattern or shader values to
     * use.
     */
    boolean shaderEnabled = false, patternEnabled = false;
    /**
     * typefaceIndex, patternIndex and textColor start at the field default of 0 until a strip item
     * is tapped. The indexes keep their last value even after another mode is chosen, so the
     * enabled flags decide whether they matter.
     */
    int typefaceIndex, patternIndex, textColor, shaderIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made fullscreen before setContentView, so the layout is inflated into the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        // Must run before the setup methods below, because they add their rows into the scroll
        // views found here. loadAd also uses the adView found here.
        initViews();
        activity = AddtextActivity.this;
        // adRequest is built before loadAd, which passes it to the AdView.
        adRequest = new AdRequest.Builder().build();
        loadAd();
        setupStyleList();
        setupColorList();
        // Fills AppState.patterns when it is empty, so it has to come before setupPatternList,
        // which builds one thumbnail per list entry.
        populatePatterns();
        setupPatternList();

        // setToolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD TEXT");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            // Closing through the navigation icon finishes without setResult, so the caller
            // receives a cancelled result and no text data.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Font 0 matches the default typefaceIndex of 0, so the preview and the returned index
        // agree before any style is tapped.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.styleFonts[0]));
    }

    /**
     * Looks up every view this screen uses and attaches this activity as the click listener for
     * the panel toggles, the platter back and multicolor buttons, and all fourteen gradient
     * swatches.
     */
    private void initViews() {
        // ads
        adView = (AdView) findViewById(R.id.native_adsview);

        toolbar = (Toolbar) findViewById(R.id.addtext_toolbar);

        colorPlatterLayout = (LinearLayout) findViewById(R.id.layout_colorplatteADDTEXT);
        multicolorPlatterLayout = (LinearLayout) findViewById(R.id.layout_multicolorplatteADDTEXT);


        backColorPlatterButton = (ImageView) findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMulticolorPlatterButton = (ImageView) findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multicolorSelectButton = (ImageView) findViewById(R.id.btn_multicolorcolorselectADDTEXT);

        rainbowColorButton = (ImageView) findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeButton = (ImageView) findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueButton = (ImageView) findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkButton = (ImageView) findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyButton = (ImageView) findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueButton = (ImageView) findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenButton = (ImageView) findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenButton = (ImageView) findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyButton = (ImageView) findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleButton = (ImageView) findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkButton = (ImageView) findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeButton = (ImageView) findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueButton = (ImageView) findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenButton = (ImageView) findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        rainbowColorButton.setOnClickListener(this);
        yellowOrangeButton.setOnClickListener(this);
        redBlueButton.setOnClickListener(this);
        orangePinkButton.setOnClickListener(this);
        tealGreyButton.setOnClickListener(this);
        cyanBlueButton.setOnClickListener(this);
        yellowGreenButton.setOnClickListener(this);
        ltBlueGreenButton.setOnClickListener(this);
        dpOrangeBlueGreyButton.setOnClickListener(this);
        dpOrangePurpleButton.setOnClickListener(this);
        tealPinkButton.setOnClickListener(this);
        purpleOrangeButton.setOnClickListener(this);
        tealLightBlueButton.setOnClickListener(this);
        cyanLightGreenButton.setOnClickListener(this);

        addNewTextButton = (ImageView) findViewById(R.id.btn_addnewtext);
        setStyleButton = (ImageView) findViewById(R.id.btn_setstyletext);
        setColorButton = (ImageView) findViewById(R.id.btn_setcolortext);
        setPatternButton = (ImageView) findViewById(R.id.btn_setpatterntext);

        previewText = (TextView) findViewById(R.id.txt_previewtext);

        patternScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_pattern);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_color);
        styleScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_style);

        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatterButton.setOnClickListener(this);
        backMulticolorPlatterButton.setOnClickListener(this);
        multicolorSelectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each toggle case opens its own panel and closes the others, or closes every panel when
        // its own panel is already open.
        switch (v.getId()) {
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            case R.id.btn_setstyletext:
                // The style panel counts as open when it is not GONE. A second tap on the style
                // button therefore hides all four panels, including the color platters.
                if (styleScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.VISIBLE);
                } else {
                    styleScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_setcolortext:
                // The else branch leaves the multicolor platter alone. Opening the multicolor
                // platter sets the color platter to GONE, so a tap here while multicolor is open
                // takes the first branch: it hides multicolor and shows the single-color platter
                // instead of closing everything.
                if (colorPlatterLayout.getVisibility() == View.GONE) {
                    colorPlatterLayout.setVisibility(View.VISIBLE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);

                } else {

                    colorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setpatterntext:
                if (patternScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.VISIBLE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                } else {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_backcolorplatterADDTEXT:
                colorPlatterLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_backmulticolorplatterADDTEXT:
                // Going back from the multicolor platter reopens the single-color platter, but
                // only when the multicolor platter is actually showing.
                if (multicolorPlatterLayout.getVisibility() == View.VISIBLE) {
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_multicolorcolorselectADDTEXT:
                // The multicolor platter can only be reached from an open single-color platter.
                // Otherwise this tap does nothing.
                if (colorPlatterLayout.getVisibility() == View.VISIBLE) {
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.VISIBLE);


                }
                break;

            // shaderEnabled has to be set first, because applyGradient returns without changes
            // while it is false. Each swatch stores the same number it passes, so the returned
            // shaderIndex names the array applyGradient chose. For example, the teal-pink swatch
            // stores 10, and index 10 selects tealPinkColors.
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 0;
                applyGradient(0);
                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 1;
                applyGradient(1);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 2;
                applyGradient(2);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 3;
                applyGradient(3);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 4;
                applyGradient(4);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 5;
                applyGradient(5);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 6;
                applyGradient(6);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 7;
                applyGradient(7);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 8;
                applyGradient(8);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 9;
                applyGradient(9);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 10;
                applyGradient(10);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 11;
                applyGradient(11);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 12;
                applyGradient(12);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderIndex = 13;
                applyGradient(13);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one horizontal row containing a TextView labelled "Style" for each font in
     * AppState.styleFonts, each drawn in its own font. Tapping one stores the font's index and
     * applies that font to the preview. An exception, such as a font asset that cannot be loaded,
     * leaves the loop before the row is attached at the end, so the strip stays empty.
     */
    private void setupStyleList() {
        try {
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setGravity(Gravity.CENTER);

            for (int i = 0; i < AppState.styleFonts.length; i++) {
                TextView textView = new TextView(this);

                horizontalLayout.addView(textView);
                textView.setText("Style");
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(24);
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.styleFonts[i]));
                textView.setPadding(20, 8, 20, 8);
                horizontalLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The loop variable is copied into a final local so the anonymous listener can
                // capture the index that belongs to its own item.
                final int position = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typefaceIndex = position;
                        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.styleFonts[position]));
                    }
                });
            }
            styleScrollView.addView(horizontalLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one swatch per color in GradientColors.getColors(). Each swatch is the img_color
     * drawable tinted with that color through a MULTIPLY filter. The color int is stored as the
     * view tag so the shared listener code can read it back. When the list is empty, nothing is
     * added and the color strip stays empty.
     */
    private void setupColorList() {
        try {
            if (!GradientColors.getColors().isEmpty()) {
                LinearLayout horizontalLayout = new LinearLayout(this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < GradientColors.getColors().size(); i++) {
                    ImageView colorImage = new ImageView(this);

                    colorImage.setId(i);
                    colorImage.setTag(GradientColors.getColors().get(i));
                    colorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    colorImage.setImageResource(R.drawable.img_color);
                    colorImage.setColorFilter(new PorterDuffColorFilter(GradientColors.getColors().get(i), PorterDuff.Mode.MULTIPLY));
                    horizontalLayout.addView(colorImage);
                    colorImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    colorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the boxed Integer set above. It is unboxed here and
                            // handed to applyTextColor.
                            int color = (int) v.getTag();
                            applyTextColor(color);
                        }
                    });
                }
                colorScrollView.addView(horizontalLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A shader on the paint takes over how the text is filled, so a solid color only shows once
     * any gradient or pattern shader is removed. Both branches store the color in textColor for
     * the result. Only the first branch clears the flags, so after this call the result reports
     * plain colored text.
     */
    private void applyTextColor(int color) {
        try {
            if (shaderEnabled || patternEnabled) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;

            } else {
                previewText.setTextColor(color);
                textColor = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one 100x100 px cell per entry in AppState.patterns. Each cell shows a thumbnail
     * decoded through AppState.decodeSampledBitmap with 90x90 as the requested size. Tapping a
     * cell decodes the full-size drawable and tiles it over the preview text.
     */
    private void setupPatternList() {
        try {
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < AppState.patterns.size(); i++) {
                ImageView patternImage = new ImageView(this);
                patternImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                patternImage.setImageBitmap(AppState.decodeSampledBitmap(getResources(), AppState.patterns.get(i).getDrawableId(), 90, 90));
                horizontalLayout.addView(patternImage);
                patternImage.setLayoutParams(new LinearLayout.LayoutParams(100, 100));

                final int position = i;
                patternImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The preview is first re-set to its current text and then replaced by the
                        // last confirmed text in the text field, before the shader is installed.
                        restoreText(previewText.getText().toString());

                        previewText.setText(text);

                        // The full resource is decoded again on every tap, unlike the sampled
                        // thumbnail. REPEAT on both axes tiles it across the whole text area.
                        Bitmap b = BitmapFactory.decodeResource(getResources(), AppState.patterns.get(position).getDrawableId());
                        BitmapShader shader = new BitmapShader(b, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
                        previewText.getPaint().setShader(shader);

                        // Stores which entry of AppState.patterns was chosen and switches the mode
                        // to pattern. Clearing shaderEnabled means a later return reports the
                        // pattern and not an earlier gradient.
                        patternIndex = position;
                        patternEnabled = true;
                        shaderEnabled = false;

                    }
                });
            }
            patternScrollView.addView(horizontalLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the done item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.addtext_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns every style choice to the caller under fixed keys, which the caller must
            // read under the same names. textColor holds the last tapped swatch color even when a
            // pattern or gradient is active, so the caller has to check the two enabled flags to
            // know which value applies.
            case R.id.addtext_done:

                Intent i = new Intent();
                i.putExtra("TEXT", previewText.getText().toString());
                i.putExtra("TEXT_COLOR", textColor);
                i.putExtra("TEXT_TYPEFACE_POS", typefaceIndex);
                i.putExtra("TEXT_PATTERN_POS", patternIndex);
                i.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                i.putExtra("TEXT_SHADER_POS", shaderIndex);
                i.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(RESULT_OK, i);
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity without a result, so the caller sees a
        // cancelled result as it does from the toolbar back icon.
        super.onBackPressed();
        finish();
    }

    /**
     * AppState.patterns is read through the class and outlives this activity. The isEmpty check
     * fills it with the 52 pattern drawables only the first time, so reopening this screen does
     * not add duplicates. Each entry's position in the list is the patternIndex returned to the
     * caller.
     */
    private void populatePatterns() {
        try {
            if (AppState.patterns.isEmpty()) {
                AppState.patterns.add(new PatternShape(R.drawable.pattern1));
                AppState.patterns.add(new PatternShape(R.drawable.pattern2));
                AppState.patterns.add(new PatternShape(R.drawable.pattern3));
                AppState.patterns.add(new PatternShape(R.drawable.pattern4));
                AppState.patterns.add(new PatternShape(R.drawable.pattern5));
                AppState.patterns.add(new PatternShape(R.drawable.pattern6));
                AppState.patterns.add(new PatternShape(R.drawable.pattern7));
                AppState.patterns.add(new PatternShape(R.drawable.pattern8));
                AppState.patterns.add(new PatternShape(R.drawable.pattern9));
                AppState.patterns.add(new PatternShape(R.drawable.pattern10));
                AppState.patterns.add(new PatternShape(R.drawable.pattern11));
                AppState.patterns.add(new PatternShape(R.drawable.pattern12));
                AppState.patterns.add(new PatternShape(R.drawable.pattern13));
                AppState.patterns.add(new PatternShape(R.drawable.pattern14));
                AppState.patterns.add(new PatternShape(R.drawable.pattern15));
                AppState.patterns.add(new PatternShape(R.drawable.pattern16));
                AppState.patterns.add(new PatternShape(R.drawable.pattern17));
                AppState.patterns.add(new PatternShape(R.drawable.pattern18));
                AppState.patterns.add(new PatternShape(R.drawable.pattern19));
                AppState.patterns.add(new PatternShape(R.drawable.pattern20));
                AppState.patterns.add(new PatternShape(R.drawable.pattern21));
                AppState.patterns.add(new PatternShape(R.drawable.pattern22));
                AppState.patterns.add(new PatternShape(R.drawable.pattern23));
                AppState.patterns.add(new PatternShape(R.drawable.pattern24));
                AppState.patterns.add(new PatternShape(R.drawable.pattern25));
                AppState.patterns.add(new PatternShape(R.drawable.pattern26));
                AppState.patterns.add(new PatternShape(R.drawable.pattern27));
                AppState.patterns.add(new PatternShape(R.drawable.pattern28));
                AppState.patterns.add(new PatternShape(R.drawable.pattern29));
                AppState.patterns.add(new PatternShape(R.drawable.pattern30));
                AppState.patterns.add(new PatternShape(R.drawable.pattern31));
                AppState.patterns.add(new PatternShape(R.drawable.pattern32));
                AppState.patterns.add(new PatternShape(R.drawable.pattern33));
                AppState.patterns.add(new PatternShape(R.drawable.pattern34));
                AppState.patterns.add(new PatternShape(R.drawable.pattern35));
                AppState.patterns.add(new PatternShape(R.drawable.pattern36));
                AppState.patterns.add(new PatternShape(R.drawable.pattern37));
                AppState.patterns.add(new PatternShape(R.drawable.pattern38));
                AppState.patterns.add(new PatternShape(R.drawable.pattern39));
                AppState.patterns.add(new PatternShape(R.drawable.pattern40));
                AppState.patterns.add(new PatternShape(R.drawable.pattern41));
                AppState.patterns.add(new PatternShape(R.drawable.pattern42));
                AppState.patterns.add(new PatternShape(R.drawable.pattern43));
                AppState.patterns.add(new PatternShape(R.drawable.pattern44));
                AppState.patterns.add(new PatternShape(R.drawable.pattern45));
                AppState.patterns.add(new PatternShape(R.drawable.pattern46));
                AppState.patterns.add(new PatternShape(R.drawable.pattern47));
                AppState.patterns.add(new PatternShape(R.drawable.pattern48));
                AppState.patterns.add(new PatternShape(R.drawable.pattern49));
                AppState.patterns.add(new PatternShape(R.drawable.pattern50));
                AppState.patterns.add(new PatternShape(R.drawable.pattern51));
                AppState.patterns.add(new PatternShape(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with one text field. OK with non-empty text puts it in the preview and in
     * text, while OK with empty text calls this method again to open a new dialog. addTextEdit is
     * reassigned on each call, so the OK listener reads the field of the dialog that was just
     * shown.
     */
    private void showAddTextDialog() {
        try {
            View alertView = LayoutInflater.from(this)
                    .inflate(R.layout.addtext_edittext, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(alertView);
            addTextEdit = (EditText) alertView.findViewById(R.id.edt_addtext);
            addTextEdit.requestFocus();
            addTextEdit.setHint("Enter Text");
            addTextEdit.setTextColor(Color.parseColor("#4d6571"));

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String enteredText = addTextEdit.getText().toString();
                    if (enteredText.equals("")) {
                        addTextEdit.setError("* Text Required");
                        showAddTextDialog();
                    } else {
                        previewText.setText(enteredText);
                        // Keeping the entered text in this field lets a later pattern tap restore
                        // it as the preview text.
                        text = enteredText;
                    }
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless shaderEnabled is true, so callers set the flag first. Indexes 0 to 13
     * each pick one GradientColors array. Any other index leaves colors empty, and LinearGradient
     * rejects fewer than two colors with an IllegalArgumentException, which is caught below and
     * leaves the preview unchanged.
     */
    public void applyGradient(int index) {
        int[] colors = {};
        try {
            if (shaderEnabled) {
                if (index == 0) {
                    colors = GradientColors.rainbowColors();
                } else if (index == 1) {
                    colors = GradientColors.yellowOrangeColors();
                } else if (index == 2) {
                    colors = GradientColors.redBlueColors();
                } else if (index == 3) {
                    colors = GradientColors.orangePinkColors();
                } else if (index == 4) {
                    colors = GradientColors.tealGreyColors();
                } else if (index == 5) {
                    colors = GradientColors.cyanBlueColors();
                } else if (index == 6) {
                    colors = GradientColors.yellowGreenColors();
                } else if (index == 7) {
                    colors = GradientColors.ltBlueGreenColors();
                } else if (index == 8) {
                    colors = GradientColors.dpOrangeBlueGreyColors();
                } else if (index == 9) {
                    colors = GradientColors.dpOrangePurpleColors();
                } else if (index == 10) {
                    colors = GradientColors.tealPinkColors();
                } else if (index == 11) {
                    colors = GradientColors.purpleOrangeColors();
                } else if (index == 12) {
                    colors = GradientColors.tealLightBlueColors();
                } else if (index == 13) {
                    colors = GradientColors.cyanLightGreenColors();
                }

                // A vertical gradient from y = 0 to y = 150 px with null positions, so the colors
                // are spread evenly. MIRROR reflects it beyond that band: at y = 200 it shows the
                // same color as at y = 100.
                Shader textShader = new LinearGradient(
                        0, 0,
                        0, 150,
                        colors,
                        null,
                        Shader.TileMode.MIRROR);

                Matrix matrix = new Matrix();
                matrix.setRotate(180);
                //rotate the gradient by 180 degrees
                textShader.setLocalMatrix(matrix);
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                // Re-sets the unchanged preview text before swapping in the new shader. Clearing
                // patternEnabled afterwards makes the result report the gradient.
                restoreText(previewText.getText().toString());
                previewText.getPaint().setShader(textShader);
                patternEnabled = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty argument is set back as the preview text. An empty one re-sets whatever the
     * preview currently shows; the field text is not read here.
     */
    private void restoreText(String newText) {
        // Both callers pass the preview's own current text, so either branch sets the same string
        // back. Only the non-empty check decides which branch runs.
        try {
            if (!newText.equals("")) {
                previewText.setText(newText);
            } else {
                previewText.setText(previewText.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad is requested only when the isAdVisible resource flag is true. Otherwise the AdView
     * keeps whatever visibility the layout gives it. The listener hides the view when loading
     * fails and shows it once an ad has loaded.
     */
    private void loadAd() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
