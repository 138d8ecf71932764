/*
 * Builds the settings screen: a toolbar with a back action, plus rows for share, watermark, radio
 * and language. Each row passes the activity to its own click listener, and the language row shows
 * the language_options entry chosen by the index that LocaleUtils reports.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.LanguageClickListener;
import unnamed.LocaleUtils;
import unnamed.RadioClickListener;
import unnamed.ShareClickListener;
import unnamed.WatermarkClickListener;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class SettingActivity extends BaseActivity {
   public static final int DEFAULT_VALUE = 0;
   public LinkedHashMap viewCache = new LinkedHashMap();
   public int selectLanguage;

   public SettingActivity() {
   }

   /**
    * Lazy id-to-view cache shared in form with the other activities; a null lookup is not stored,
    * so it is retried on the next call.
    */
   public final View findCachedView(int id) {
      Map cache = this.viewCache;
      Object cached = cache.get(id);
      View view;
      if (cached == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      } else {
         view = (View) cached;
      }

      return view;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_setting);
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarColor(R.color.toolbar_background);
      immersionBar.init();
      // The toolbar has to become the support action bar before getSupportActionBar is read on the
      // next line.
      this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      Drawable navigationIcon = ((Toolbar) this.findCachedView(R.id.toolbar)).getNavigationIcon();
      if (navigationIcon != null) {
         // Colour -1 is opaque white as an ARGB int; SRC_IN keeps only the icon's shape.
         navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }

      ((TextView) this.findCachedView(R.id.tv_share)).setOnClickListener(new ShareClickListener(this, 1));
      ((TextView) this.findCachedView(R.id.tv_version)).setText((CharSequence)"v 1.1.6");
      ((RelativeLayout) this.findCachedView(R.id.rl_watermark)).setOnClickListener(new WatermarkClickListener(this, 0));
      ((RelativeLayout) this.findCachedView(R.id.rl_radio)).setOnClickListener(new RadioClickListener(this, 0));
      Context context = (Context) this;
      // This index is used directly into language_options, so a value outside the array's range
      // would throw when the description is set.
      int languageIndex = LocaleUtils.getLanguageIndex(context);
      ((TextView) this.findCachedView(R.id.language_desc_tv)).setText((CharSequence)this.getResources().getStringArray(R.array.language_options)[languageIndex]);
      // The row opens the single-choice list; OK hands the previous index to LanguageClickListener,
      // which applies a changed choice.
      ((ConstraintLayout) this.findCachedView(R.id.language_layout)).setOnClickListener(v -> {
         selectLanguage = LocaleUtils.getLanguageIndex(this);
         new AlertDialog.Builder(this)
                 .setSingleChoiceItems(R.array.language_options, selectLanguage, (dialog, which) -> selectLanguage = which)
                 .setPositiveButton(android.R.string.ok, new LanguageClickListener(this, selectLanguage))
                 .show();
      });
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Only an item with this fixed id finishes the activity and reports the event as handled;
      // anything else goes to the superclass.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
