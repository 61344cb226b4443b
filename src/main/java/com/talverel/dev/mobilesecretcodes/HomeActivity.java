/*
 * Home screen with a bottom banner ad, buttons that open the company list, rate the app or show
 * the privacy policy, and a footer panel that promotes two other apps. The panel starts hidden and
 * fills in over two rounds. When the device is online, onCreate starts GetHomeStaticLeftTask,
 * which downloads a JSON list on a background thread, stores it in array_home_static_left and
 * posts message 0 to data_handler. Handling 0 on the main thread picks a random entry for the left
 * slot and then starts GetHomeStaticRightTask, whose message 1 fills the right slot the same way.
 * Tapping a slot passes the chosen name and package to GotoAppStoreDialog, and pressing back moves
 * to ExitListActivity.
 */
package com.talverel.dev.mobilesecretcodes;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talverel.dev.mobilesecretcodes.exit.AdsPolicyActivity;
import com.talverel.dev.mobilesecretcodes.exit.ExitListActivity;
import com.talverel.dev.mobilesecretcodes.exit.HomeStaticLeftClass;
import com.talverel.dev.mobilesecretcodes.exit.HomeStaticRightClass;
import com.talverel.dev.mobilesecretcodes.exit.RestClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    AdView admob_banner_view_bottom;
    AdRequest banner_adRequest;
    Typeface font_type;
    /**
     * Set by each task's onPreExecute on the main thread before its doInBackground reads it to
     * drop this app's own entry from the fetched list.
     */
    String app_pakage_name;

    Dialog ad_conform_dialog;
    Button btn_ad_yes;
    Button btn_ad_no;
    TextView txt_ad_header;
    String ad_header;
    TextView txt_ad_message;
    String ad_message;

    Button start_Btn,rate_Btn;
    ImageView img_privacy_policy;

    RelativeLayout rel_home_static_main;
    RelativeLayout rel_home_static_left;
    ImageView img_home_static_left;
    TextView txt_home_static_left;

    RelativeLayout rel_home_static_right;
    ImageView img_home_static_right;
    TextView txt_home_static_right;

    TextView txt_ads_footer;

    /**
     * Chosen by data_handler for case 0. They stay null until then, but the left slot is hidden
     * until they are set, so its click listener cannot read them earlier.
     */
    String static_left_app_name;
    String static_left_app_pakage;
    String static_left_app_icon_url;

    String static_right_app_name;
    String static_right_app_pakage;
    String static_right_app_icon_url;


    GetHomeStaticLeftTask get_home_static_left_task;
    GetHomeStaticRightTask get_home_static_right_task;

    /**
     * Refilled from scratch on a background thread by each run of GetHomeStaticLeftTask and read
     * by data_handler only after message 0 is posted.
     */
    ArrayList<HomeStaticLeftClass> array_home_static_left = new ArrayList<HomeStaticLeftClass>();
    HomeStaticLeftClass home_static_left_data;

    ArrayList<HomeStaticRightClass> array_home_static_right = new ArrayList<HomeStaticRightClass>();
    HomeStaticRightClass home_static_right_data;

    /**
     * Shared loader instance. It is initialised in onCreate, before any task can reach the
     * displayImage calls in data_handler.
     */
    protected ImageLoader image_loader = ImageLoader.getInstance();
    DisplayImageOptions image_loader_options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Runs after setContentView because it looks up the ad view in the inflated layout.
        LoadAd();

        // Must be created before setupBottomView, which applies this typeface to the footer
        // labels.
        font_type = Typeface.createFromAsset(getAssets(), JVRHelper.roboto_font_path);

        // Every image state (loading, empty URI and failure) shows the same placeholder drawable.
        // Icons are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per
        // pixel instead of 4.
        image_loader.init(ImageLoaderConfiguration.createDefault(this));
        image_loader_options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading)
                .showImageOnFail(R.drawable.exit_sample_loading).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        setupBottomView();

        // Only the left task starts here; the right task is chained from data_handler case 0, so
        // when offline both slots and the panel stay hidden.
        if(JVRClass.isOnline(this)){
            get_home_static_left_task = new GetHomeStaticLeftTask();
            get_home_static_left_task.execute();
        }

        start_Btn = (Button)findViewById(R.id.start_btn);
        rate_Btn = (Button)findViewById(R.id.rate_btn);
        start_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The press animation plays on the button while the next screen opens; the
                // transition override must follow startActivity to apply to it.
                Animation objAnimation = AnimationUtils.loadAnimation(
                        HomeActivity.this, R.anim.viewpush);
                v.startAnimation(objAnimation);
                Intent i = new Intent(HomeActivity.this,CompanyListActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        });

        rate_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation objAnimation = AnimationUtils.loadAnimation(
                        HomeActivity.this, R.anim.viewpush);
                v.startAnimation(objAnimation);
                JVRClass.RateApp(HomeActivity.this);
            }
        });

        img_privacy_policy = (ImageView)findViewById(R.id.img_privacy_policy);
        img_privacy_policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               PrivacyPolicyScreen();
            }
        });

    }

    protected void PrivacyPolicyScreen ()
    {
        Intent privacy_policy_intent = new Intent(this,PrivacyPolicyActivity.class);
        startActivity(privacy_policy_intent);
    }

    /**
     * Binds the promo footer views, applies the font, hides the panel and both slots, starts a
     * pulse animation on each icon and wires the click listeners. Nothing becomes visible until
     * data_handler decides.
     */
    private void setupBottomView() {

        rel_home_static_main = (RelativeLayout) findViewById(R.id.home_static_layout);
        rel_home_static_left = (RelativeLayout) findViewById(R.id.homestatic_app_layout_1);
        img_home_static_left = (ImageView) findViewById(R.id.homestatic_img_icon_1);
        txt_home_static_left = (TextView) findViewById(R.id.homestatic_txt_app_name_1);
        rel_home_static_right = (RelativeLayout) findViewById(R.id.homestatic_app_layout_2);
        img_home_static_right = (ImageView) findViewById(R.id.homestatic_img_icon_2);
        txt_home_static_right = (TextView) findViewById(R.id.homestatic_txt_app_name_2);
        txt_ads_footer = (TextView) findViewById(R.id.homestatic_lbl_footer);

        txt_ads_footer.setTypeface(font_type);
        txt_home_static_left.setTypeface(font_type);
        txt_home_static_right.setTypeface(font_type);

        // Hidden by default so that a slot with no chosen app is never shown and never takes a
        // click.
        rel_home_static_main.setVisibility(View.GONE);
        rel_home_static_left.setVisibility(View.GONE);
        rel_home_static_right.setVisibility(View.GONE);


        // Scales from 100% to 90% around the view's centre (pivot 0.5 of its own width and
        // height). Each pass lasts 600 ms and repeats forever in reverse, so the icon pulses in
        // and out once every 1.2 s.
        Animation anim_image_left =new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        img_home_static_left.startAnimation(anim_image_left);
        anim_image_left.setDuration(600);
        anim_image_left.setInterpolator(new LinearInterpolator());
        anim_image_left.setRepeatCount(Animation.INFINITE);
        anim_image_left.setRepeatMode(Animation.REVERSE);


        Animation anim_image_right =new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        img_home_static_right.startAnimation(anim_image_right);
        anim_image_right.setDuration(600);
        anim_image_right.setInterpolator(new LinearInterpolator());
        anim_image_right.setRepeatCount(Animation.INFINITE);
        anim_image_right.setRepeatMode(Animation.REVERSE);

        rel_home_static_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // These fields hold the values data_handler chose for this slot; they are trimmed
                // again before use.
                String app_name = static_left_app_name.trim();
                String app_pakage = static_left_app_pakage.trim();
                GotoAppStoreDialog(app_name, app_pakage);
            }
        });

        rel_home_static_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String app_name = static_right_app_name.trim();
                String app_pakage = static_right_app_pakage.trim();
                GotoAppStoreDialog(app_name, app_pakage);
            }
        });

        // The footer label opens the ads policy screen.
        txt_ads_footer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ads_policy_intent = new Intent(HomeActivity.this, AdsPolicyActivity.class);
                startActivity(ads_policy_intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps it in ad_conform_dialog, so the yes and no
     * listeners dismiss the dialog that is showing. For appName "X" the message reads "Are you
     * sure you want to open X in Play Store?".
     */
    public void GotoAppStoreDialog(String appName, final String pakageName) {

        ad_conform_dialog = new Dialog(this, R.style.TransparentBackground);
        ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad_conform_dialog.setContentView(R.layout.dialog_conform_playstore);

        btn_ad_yes = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_yes);
        btn_ad_no = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_no);
        txt_ad_header = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_header);
        txt_ad_message = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_message);

        // This local typeface hides the field of the same name for the rest of the method.
        Typeface font_type = Typeface.createFromAsset(getAssets(), JVRHelper.roboto_font_path);

        btn_ad_yes.setTypeface(font_type);
        btn_ad_no.setTypeface(font_type);
        txt_ad_header.setTypeface(font_type);
        txt_ad_message.setTypeface(font_type);

        ad_header = appName;
        ad_message = "Are you sure you want to open " + appName + " in Play Store?";

        txt_ad_header.setText(ad_header);
        txt_ad_message.setText(ad_message);

        btn_ad_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // Tries the store app's market URI first; the dialog is dismissed only after
                    // an activity has started.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakageName)));
                    ad_conform_dialog.dismiss();
                } catch (ActivityNotFoundException anfe) {
                    // No Play Store app installed: open the store page in a browser instead
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pakageName)));
                    ad_conform_dialog.dismiss();
                }

            }
        });

        btn_ad_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad_conform_dialog.dismiss();
            }
        });

        ad_conform_dialog.show();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, ExitScreen opens the exit list and finishes this
        // activity.
        super.onBackPressed();
        ExitScreen();
    }

    private void ExitScreen() {
        Intent i = new Intent(HomeActivity.this, ExitListActivity.class);
        startActivity(i);
        finish();
        // Slide-in-from-left transition for the exit list.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    private void LoadAd() {

        admob_banner_view_bottom = (AdView) findViewById(R.id.main_adView_bottom);
        // Plain request with no extra options; the banner loads it as soon as the screen is
        // created.
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);
    }
    /**
     * Fetches the candidate apps for the left slot. Results reach the UI only through data_handler
     * message 0, not through onPostExecute.
     */
    public class GetHomeStaticLeftTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the package name is ready for the
            // filter in the loop.
            app_pakage_name = getApplicationContext().getPackageName().trim();
        }

        public String doInBackground(String... args) {

            try {

                String app_name;
                String pakage_name;
                String icon_url;
                // Cleared first so a repeated run does not keep stale entries.
                array_home_static_left.clear();
                RestClient client = new RestClient(JVRHelper.home_static_left_url);
                // The response body is parsed as a JSON object whose "data" array holds objects
                // with app_name, package_name and app_icon keys; optString yields "" for any key
                // that is absent.
                client.execute(0);
                String responseString = client.getResponse();
                JSONObject jsonResultObj = null;
                try {
                    jsonResultObj = new JSONObject(responseString);
                } catch (Exception e) {
                    android.util.Log.e("JSON", e.toString());
                }
                if (jsonResultObj == null) {
                    // No case in data_handler handles 99, so this message changes nothing on
                    // screen.
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                }

                JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");
                if (jsonResultArr == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                }

                for (int i = 0; i < jsonResultArr.length(); i++) {
                    JSONObject jsonObj = jsonResultArr.optJSONObject(i);
                    home_static_left_data = new HomeStaticLeftClass();

                    app_name = jsonObj.optString("app_name");
                    pakage_name = jsonObj.optString("package_name");
                    icon_url = jsonObj.optString("app_icon");

                    // Skip this app itself
                    if(!app_pakage_name.equals(pakage_name)){
                        home_static_left_data.app_name = app_name;
                        home_static_left_data.app_pakage_name = pakage_name;
                        home_static_left_data.app_icon_url = icon_url;
                        array_home_static_left.add(home_static_left_data);

                    }
                }
                // Posted only after the loop finishes, so the handler sees the complete list. If
                // an exception escapes earlier, no 0 is sent, the left slot stays hidden and the
                // right task is never started.
                data_handler.sendMessage(data_handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Same flow as GetHomeStaticLeftTask but for the right slot: it reads its own URL, fills
     * array_home_static_right and posts message 1. It is started only from data_handler case 0.
     */
    public class GetHomeStaticRightTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            app_pakage_name = getApplicationContext().getPackageName().trim();
        }

        public String doInBackground(String... args) {

            try {

                String app_name;
                String pakage_name;
                String icon_url;
                // Cleared first so a repeated run does not keep stale entries.
                array_home_static_right.clear();
                RestClient client = new RestClient(JVRHelper.home_static_right_url);
                client.execute(0);
                String responseString = client.getResponse();
                JSONObject jsonResultObj = null;
                try {
                    jsonResultObj = new JSONObject(responseString);
                } catch (Exception e) {
                    android.util.Log.e("JSON", e.toString());
                }
                if (jsonResultObj == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                }

                JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");
                if (jsonResultArr == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                }

                for (int i = 0; i < jsonResultArr.length(); i++) {
                    JSONObject jsonObj = jsonResultArr.optJSONObject(i);
                    home_static_right_data = new HomeStaticRightClass();

                    app_name = jsonObj.optString("app_name");
                    pakage_name = jsonObj.optString("package_name");
                    icon_url = jsonObj.optString("app_icon");

                    // Skip this app itself
                    if (!app_pakage_name.equals(pakage_name)) {
                        home_static_right_data.app_name = app_name;
                        home_static_right_data.app_pakage_name = pakage_name;
                        home_static_right_data.app_icon_url = icon_url;
                        array_home_static_right.add(home_static_right_data);
                    }
                }
                // Posted after the list is complete; the handler then picks the right slot's app.
                data_handler.sendMessage(data_handler.obtainMessage(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
    /**
     * Created during activity construction on the main thread, so it is bound to the main looper
     * and handleMessage can update views.
     */
    private Handler data_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            int min;
            int max;
            int random_no;

            // Message 0 fills the left slot and message 1 fills the right slot; any other code,
            // such as 99, matches no case and is ignored.
            switch (msg.what) {

                case 0:

                    if(array_home_static_left.size() > 0){

                        // Either case makes the panel visible as soon as its list has at least one
                        // entry.
                        rel_home_static_main.setVisibility(View.VISIBLE);

                        min=0;
                        max=array_home_static_left.size()-1;
                        Random random = new Random();
                        // With min 0, this is nextInt(size): for 3 entries, max is 2 and
                        // nextInt(3) gives an index from 0 to 2.
                        random_no = random.nextInt(max - min + 1) + min ;
                        android.util.Log.e("Left Random No ::", String.valueOf(random_no));
                        static_left_app_name = array_home_static_left.get(random_no).app_name.trim();
                        static_left_app_pakage = array_home_static_left.get(random_no).app_pakage_name.trim();
                        static_left_app_icon_url = array_home_static_left.get(random_no).app_icon_url.trim();
                        txt_home_static_left.setText(static_left_app_name);

                        // The name is set either way, but the slot is shown only when there is an
                        // icon URL to load.
                        if (static_left_app_icon_url.length() > 0) {
                            rel_home_static_left.setVisibility(View.VISIBLE);
                            image_loader.displayImage(static_left_app_icon_url, img_home_static_left, image_loader_options);
                        } else {
                            rel_home_static_left.setVisibility(View.GONE);
                        }

                    }else{

                        rel_home_static_left.setVisibility(View.GONE);
                    }

                    // Load the right-hand app once the left one is done
                    if (JVRClass.isOnline(HomeActivity.this)) {
                        get_home_static_right_task = new GetHomeStaticRightTask();
                        get_home_static_right_task.execute();
                    }
                    break;
                case 1:
                    if(array_home_static_right.size() > 0){
                        rel_home_static_main.setVisibility(View.VISIBLE);

                        min=0;
                        max=array_home_static_right.size()-1;
                        Random random = new Random();
                        // Same pick as the left slot: for 5 entries, nextInt(5) gives an index
                        // from 0 to 4.
                        random_no = random.nextInt(max - min + 1) + min ;
                        android.util.Log.e("Right Random No ::", String.valueOf(random_no));
                        static_right_app_name = array_home_static_right.get(random_no).app_name.trim();
                        static_right_app_pakage = array_home_static_right.get(random_no).app_pakage_name.trim();
                        static_right_app_icon_url = array_home_static_right.get(random_no).app_icon_url.trim();
                        txt_home_static_right.setText(static_right_app_name);

                        // The right slot is shown only when its icon URL is non-empty.
                        if (static_right_app_icon_url.length() > 0) {
                            rel_home_static_right.setVisibility(View.VISIBLE);
                            image_loader.displayImage(static_right_app_icon_url, img_home_static_right, image_loader_options);
                        } else {
                            rel_home_static_right.setVisibility(View.GONE);
                        }

                    }else{
                        rel_home_static_right.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

}
