/*
 * Main screen: a tabbed pager of categories, a navigation drawer, and a logo that shows a
 * sentence, reads it aloud and fades it out. onCreate binds views, opens the database, then sets
 * up the toolbar, drawer, pager, rating prompt and drawer menu. It then shows either the privacy
 * dialog or, once that has been dealt with, a one-time showcase over the logo. Flags in the shared
 * preferences decide which prompts appear. The "tip_main" flag also gates the ad check in
 * onResume. Paging through the header stores the current page in PromotionData.selectedIndex, and
 * onLogoClick uses that value to choose its sentence.
 */
package sr.daiv.alls.activity.main;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.material.navigation.NavigationView;
import com.jaychang.st.SimpleText;
import com.kobakei.ratethisapp.RateThisApp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import sr.daiv.alls.AlertDialogHelper;
import sr.daiv.alls.AppConfig;
import sr.daiv.alls.PromotionData;
import sr.daiv.alls.R;
import sr.daiv.alls.activity.BaseActitivy;
import sr.daiv.alls.activity.PromotionAppActivity;
import sr.daiv.alls.activity.action.ActionPageActivity;
import sr.daiv.alls.activity.search.SearchActivity;
import sr.daiv.alls.db.bean.Sentence;
import sr.daiv.alls.util.AppUtils;
import sr.daiv.alls.util.LogUtils;
import sr.daiv.alls.util.TtsHelper;
import sr.daiv.alls.views.transition.ActivityTransitionHelper;

public class MainActivity extends BaseActitivy
		implements NavigationView.OnNavigationItemSelectedListener, OnShowcaseEventListener {

	@BindView(R.id.materialViewPager)
	MaterialViewPager mViewPager;
	@BindView(R.id.view_icon)
	ImageView view_icon;
	@BindView(R.id.logo_contrainer)
	LinearLayout logo_contrainer;
	@BindView(R.id.layout)
	DrawerLayout layout;
	@BindView(R.id.rand_shimmer_text)
	ShimmerTextView rand_shimmer_text;
	@BindView(R.id.nav_view)
	NavigationView nav_view;

	/**
	 * Header layout of the drawer. It is set in onCreate and repainted by the pager listener on
	 * each header change.
	 */
	LinearLayout navHeaderLayout;

	/**
	 * Set only when the logo showcase is built. onBackPressed checks it for null before hiding it.
	 */
	ShowcaseView showcaseView;

	private final Shimmer shimmer = new Shimmer();

	/**
	 * Both are static, so they keep their values across recreations of this activity within one
	 * process. launchCount counts calls to checkAdDisplay, not app launches.
	 */
	static boolean adShown=false;
	static int launchCount=1;

	private void setupDrawerToggle(){
		// The drawer toggle is tied to the toolbar taken from the MaterialViewPager. It must run
		// after toolbar is assigned in onCreate.
		ActionBarDrawerToggle drawerToggle=new ActionBarDrawerToggle(this,layout,toolbar,0,0){
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		drawerToggle.syncState();
		layout.addDrawerListener(drawerToggle);
	}

	private void initAd(){}

	private void setupRateDialog(){
		RateThisApp.i(this);
		RateThisApp.o(this, R.style.AlertDialogTheme);
	}

	private void setupViewPager(){
		// Page count comes from PromotionData.titles. Positions run from 0 to length minus 1, so
		// the modulo leaves them unchanged.
		mViewPager.getViewPager().setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				position = position % PromotionData.titles.length;

				return RecyclerViewFragment.newInstance(dbHelper, position % PromotionData.titles.length);
			}

			@Override
			public int getCount() {
				return PromotionData.titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				position = position % PromotionData.titles.length;
				return PromotionData.titles[position];
			}
		});

		mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
			@Override
			public HeaderDesign getHeaderDesign(int page) {
				// Pages with no background entry get a null design. For the others, this updates
				// the drawer header, swaps and swings the icon, and records the page for
				// onLogoClick. The header color is the background bitmap's vibrant color, or white
				// if none is found.
				if (page < PromotionData.backgrounds.length) {
					navHeaderLayout.setBackgroundResource(PromotionData.backgrounds[page]);
					view_icon.setImageDrawable(getResources().getDrawable(PromotionData.icons[page]));
					YoYo.with(Techniques.Swing)
							.duration(500)
							.playOn(view_icon);
					PromotionData.selectedIndex = page;
					return HeaderDesign.fromColorAndDrawable(Palette
									.from(BitmapFactory.decodeResource(
											getResources(), PromotionData.backgrounds[page])).generate()
									.getVibrantColor(Color.WHITE),
							getResources().getDrawable(PromotionData.backgrounds[page]));
				}
				return null;
			}
		});

		// Setting the limit to the page count keeps every page's fragment alive, so swiping never
		// rebuilds a list.
		mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
		mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
	}

	private void setupPremotionApp(){
		if(PromotionData.hidePromotion){
			nav_view.getMenu().findItem(R.id.promotion_app).setVisible(false);

		}else{
			nav_view.getMenu().findItem(R.id.promotion_app).setVisible(true);
			// "startTime" goes up by one on each onCreate while promotion is visible. commit
			// writes before the read on the next line, so launchCount gets the new total.
			prefsEditor.putInt("startTime",prefs.getInt("startTime",0)+1);
			prefsEditor.commit();
			PromotionData.launchCount=prefs.getInt("startTime",0);
			if(!prefs.getBoolean("noTipRemoveAD",false)) {
				if (!isAdRemoved()) {
					// With a count of 4 or more, the reminder appears on every launch until the
					// user picks the neutral button, which stores "noTipRemoveAD", or until
					// isAdRemoved returns true.
					if (PromotionData.launchCount > 3) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
						builder.setTitle("去除广告");
						builder.setMessage("试用app免费去除广告");
						builder.setPositiveButton("前往", (dialogInterface, i) -> {
							openPromotionApp(dialogInterface,i);
						});
						builder.setNeutralButton("不再提醒", (dialogInterface, i) -> {
							disableAdReminder(dialogInterface,i);
						});
						builder.show();
					}
				}
			}
		}
	}

	private void openPromotionApp(DialogInterface dialog, int i){
		Intent intent = new Intent(this, PromotionAppActivity.class);
		startActivity(intent);
	}

	private void disableAdReminder(DialogInterface dialog, int i){
		prefsEditor.putBoolean("noTipRemoveAD",true);
		prefsEditor.commit();
	}

	/**
	 * Storing false stops the privacy dialog in onCreate from showing again. The logo showcase can
	 * then show on a later launch.
	 */
	private void onPrivacyAgreed(DialogInterface d, int which){
		prefsEditor.putBoolean("tip_privacy",false);
		prefsEditor.apply();
	}
	/**
	 * Rejecting keeps "tip_privacy" true, so the dialog returns on the next launch.
	 */
	private void onPrivacyRejected(DialogInterface d, int which){
		finish();
		prefsEditor.putBoolean("tip_privacy",true);
		prefsEditor.apply();
	}
	/**
	 * Opening the policy also counts as agreement: the flag is cleared the same way as in
	 * onPrivacyAgreed.
	 */
	private void openPrivacyPolicy(DialogInterface d, int which){
		Intent intent = new  Intent("android.intent.action.VIEW", Uri.parse("http://www.publisher.example/app/privacy?mark=allsen"));
		startActivity(intent);
		prefsEditor.putBoolean("tip_privacy",false);
		prefsEditor.apply();
	}

	private void showAd(){
	}

	/**
	 * Driven by the static launchCount. If adInterval were 3, call 2 runs initAd, and calls 3 and
	 * later run showAd while isBefore returns true and adShown is false. Calls before that only
	 * increment the count.
	 */
	private void checkAdDisplay() {
		if (!isAdRemoved()) {
			if (launchCount == PromotionData.adInterval - 1) {
				LogUtils.log(logTag, "开始初始化广告");
				initAd();
			} else {
				if (launchCount >= PromotionData.adInterval) {
					if (AppUtils.isBefore("2022-12-30 00:00:00")) {
						if(!adShown) {
							LogUtils.log(logTag, "显示广告");
							showAd();
						}
					}
				}
			}
		} else {
			LogUtils.log(logTag, launchCount + "——》 本次进入不显示广告");
		}
		// The count goes up on every call, whether or not ads are removed.
		launchCount++;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The database is opened before binding and before setupViewPager, which passes dbHelper
		// to each page fragment.
		initDatabase();
		ButterKnife.bind(this);

		// The toolbar belongs to the MaterialViewPager. The drawer toggle and menu transitions use
		// it, so it must be assigned first.
		toolbar = mViewPager.getToolbar();
		if (toolbar != null) {
			setupToolbar(toolbar);
		}
		setupDrawerToggle();
		setupViewPager();



		setupRateDialog();

		nav_view.setNavigationItemSelectedListener(this);
		navHeaderLayout = nav_view.getHeaderView(0).findViewById(R.id.nav_head);
		// The header starts on the first background before any pager callback has repainted it.
		navHeaderLayout.setBackgroundResource(PromotionData.backgrounds[0]);

		setupPremotionApp();

		// "tip_privacy" defaults to true, so a fresh install sees the privacy dialog first. The
		// showcase is the else branch, so it waits for a later launch after the dialog has been
		// answered.
		if (prefs.getBoolean("tip_privacy", true)) {
			SimpleText text = SimpleText.b(PromotionData.appContext);
			text.a("关于->用户协议");
			text.c(R.color.cat);
			text.a("关于->隐私政策");
			text.c(R.color.cat);

			AlertDialogHelper.show(this, "隐私政策提醒", new SpannableString(text), (dialog, which) -> onPrivacyAgreed(dialog, which),
					"同意并继续", (dialog, which) -> onPrivacyRejected(dialog, which),
					"拒绝并退出", (dialog, which) -> openPrivacyPolicy(dialog, which), "查看");
		} else if (prefs.getBoolean("tip_main", true)) {
			ViewTarget target = new ViewTarget(R.id.view_icon, this);
			// The showcase points at the logo icon. This activity is its event listener, so hiding
			// it leads to onShowcaseViewDidHide.
			showcaseView = new ShowcaseView.Builder(this).withMaterialShowcase().hideOnTouchOutside().setTarget(target).setContentTitle(R.string.conversation_home_title).setContentText(R.string.conversation_home_detail).setStyle(R.style.showcaseViewNoButton).setShowcaseEventListener(this).replaceEndButton(R.layout.view_logo_tip).build();
		}
	}

	@Override
	public void onShowcaseViewHide(ShowcaseView showcaseView) {

	}

	/**
	 * Clearing "tip_main" ends the tutorial and lets onResume start checking ads. The logo click
	 * then shows a first sentence straight away.
	 */
	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
		prefsEditor.putBoolean("tip_main", false);
		prefsEditor.apply();
		onLogoClick(findViewById(R.id.logo_contrainer));
	}

	@Override
	public void onShowcaseViewShow(ShowcaseView showcaseView) {

	}

	@Override
	public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

	}


	/**
	 * While the showcase is on screen, Back dismisses it instead of leaving the activity.
	 */
	@Override
	public void onBackPressed() {
		if (showcaseView != null && showcaseView.isShowing()) {
			showcaseView.hide();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back first hides the sentence text, then closes an open drawer
		if (rand_shimmer_text.getVisibility() == View.VISIBLE) {
			rand_shimmer_text.setVisibility(View.GONE);
		} else {
			if (!layout.isDrawerOpen(Gravity.LEFT)) {
				return super.onKeyDown(keyCode, event);
			}
			layout.closeDrawer(Gravity.LEFT);
		}
		// Returning true consumes Back, so the activity stays open after hiding the text or
		// closing the drawer.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		warnLowVolume(toolbar);
		// No ad checks run until the showcase has been dismissed and "tip_main" is false.
		if(!prefs.getBoolean("tip_main", true)) {
			checkAdDisplay();
		}
	}


	@OnClick(R.id.rand_shimmer_text)
	public void onShimmerClick(View v) {
		if (rand_shimmer_text.getVisibility() == View.VISIBLE) {
			rand_shimmer_text.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.logo_contrainer)
	public void onLogoClick(View v) {
		// The R.array.sentences entry at the current header page gives the sentence ID.
		// selectedIndex is kept in step with the pager by getHeaderDesign.
		mViewPager.e();
		int sentenceId = getResources().getIntArray(R.array.sentences)[PromotionData.selectedIndex];
		Sentence sentence = dbHelper.getSentence(sentenceId);

		Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		rand_shimmer_text.setVisibility(View.VISIBLE);
		rand_shimmer_text.startAnimation(enterAnim);
		// Shows the English line above the Chinese one and starts the shimmer effect on that text.
		rand_shimmer_text.setText(sentence.getEnglish() + "\n" + sentence.getChinese());
		shimmer.start(rand_shimmer_text);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 延时100毫秒发音
				TtsHelper.getInstance(MainActivity.this).speak(sentence.getSpeechText());
			}
		}, 100);
		// After 5 s, the text fades over 2 s if it is still visible, then is hidden. Tapping it or
		// pressing Back hides it sooner.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Code here will run in UI thread
				if (rand_shimmer_text.getVisibility() == View.VISIBLE) {
					YoYo.with(Techniques.FadeOut)
									.duration(2000)
									.onEnd(new YoYo.AnimatorCallback() {
										@Override
										public void call(Animator animation) {
											rand_shimmer_text.setVisibility(View.GONE);
											// Alpha is reset because the fade leaves the view
											// transparent. Without the reset, the next onLogoClick
											// would show invisible text.
											rand_shimmer_text.setAlpha(1f);
										}
									})
							.playOn(rand_shimmer_text);
				}
			}
		}, 5000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_learn, menu);
		return true;
	}
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		Intent intent;
		// Every branch falls through to closing the drawer, and the item is always reported as
		// handled.
		switch (item.getItemId()) {
			case R.id.privacy:
				intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.publisher.example/app/privacy?mark=allsen"));
				startActivity(intent);
				break;
			case R.id.user_agreement:
				intent = new Intent("android.intent.action.VIEW", Uri.parse(PromotionData.websiteUrl));
				startActivity(intent);
				break;
			case R.id.promotion_app:
				intent = new Intent(this, PromotionAppActivity.class);
				startActivity(intent);
				break;
			case R.id.share_app:
				AppUtils.shareApp(this, AppConfig.downloadUrl, getResources().getString(R.string.app_name));
				break;
			case R.id.rate_app:
				Intent intent_rate = new Intent(Intent.ACTION_VIEW);
				intent_rate.setData(Uri.parse("market://details?id=" + getPackageName()));
				// Without an app that handles market links, startActivity throws, and a toast is
				// shown instead.
				try {
					startActivity(intent_rate);
				} catch (Exception e) {
					Toast toast = Toast.makeText(this, "oops,您的手机上未安装市场.", Toast.LENGTH_LONG);
					toast.show();
				}
				break;
			case R.id.search_word:
				ActivityTransitionHelper.from(this).startWithTransition(new Intent(this, SearchActivity.class), toolbar);
				break;
			case R.id.action_page:
				ActivityTransitionHelper.from(this).startWithTransition(new Intent(this, ActionPageActivity.class), toolbar);
				break;
			case R.id.other_language:
				// custom dialog
				DialogPlus dialog = DialogPlus.newDialog(this)
						.setAdapter(new ListDialogHolder(this))
						.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
								// The dialog position indexes this array directly, so the
								// ListDialogHolder rows must be in the same order and no longer
								// than its seven entries.
								String[] languages = new String[]{"en", "fr", "de", "es", "it", "ja", "ko"};
								System.out.println("position:" + position);
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=sr.daiv.alls." + languages[position]));
								try {
									startActivity(intent);
								} catch (Exception e) {
									// If no store app opens the market link, the same package page
									// is opened over https.
									Intent intent1 = new Intent();
									intent1.setAction(Intent.ACTION_VIEW);
									intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=sr.daiv.alls." + languages[position]));
									startActivity(intent1);
								}
							}
						})
						.setGravity(Gravity.TOP)
						.setExpanded(false, 600)
						.create();
				dialog.show();
				break;

		}
		layout.closeDrawer(Gravity.START);
		return true;
    }

}
