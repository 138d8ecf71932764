/*
 * Home screen that turns each tile tap into a screen launch plus a "HomeFunc" event, which is sent
 * to both the app's own EventLogger and App Center Analytics. The video tile opens the video
 * selector. Every audio tile opens the same audio selector and adds its own "route" extra, and the
 * "func" value of its event names the tile. Split and booster are gated, so users without pro
 * status are sent to the billing screen instead, but the event is still logged. All listeners are
 * wired in onViewCreated, once the inflated layout exists.
 */
package video.mp3.converter.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import unnamed.EventLogger;
import unnamed.ProStatus;
import unnamed.ToastUtil;

import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.selector.video.VideoSelectorActivity;
import video.mp3.converter.ui.SettingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class HomeFragment extends Fragment {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FrameLayout) getView().findViewById(R.id.convertView)).setOnClickListener(v -> {
            // The conversion tile is the only one that opens the video selector, and it sends no
            // route extra.
            startActivity(new Intent(getContext(), VideoSelectorActivity.class));
            // Each tap builds a fresh one-entry map, and the same map goes to both trackers, so
            // their "HomeFunc" events carry identical parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("func", "convert");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.cutView)).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
            // Each audio tile sends a distinct route value, from 1 for cut up to 7 for noise, so a
            // new tile needs a value not already taken.
            intent.putExtra("route", 1);
            startActivity(intent);

            HashMap<String, String> params = new HashMap<>();
            params.put("func", "cut");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.formatView)).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
            intent.putExtra("route", 2);
            startActivity(intent);
            HashMap<String, String> params = new HashMap<>();
            params.put("func", "format");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.mergeView)).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
            intent.putExtra("route", 3);
            startActivity(intent);

            HashMap<String, String> params = new HashMap<>();
            params.put("func", "merge");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.splitView)).setOnClickListener(v -> {
            // Pro status is read at tap time, not when the view is built, so a purchase takes
            // effect without the fragment being rebuilt.
            if (ProStatus.isPro()) {
                Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
                intent.putExtra("route", 4);
                startActivity(intent);
            } else {
                // "Home" is passed as the source label, the same label the booster tile and the
                // pro icon use.
                BillingActivity.start(getActivity(), "Home");
            }

            // Logging sits outside the if, so the event is recorded whether the tap reached the
            // tool or the billing screen.
            HashMap<String, String> params = new HashMap<>();
            params.put("func", "split");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.mixView)).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
            intent.putExtra("route", 5);
            startActivity(intent);

            HashMap<String, String> params = new HashMap<>();
            params.put("func", "mix");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.boosterView)).setOnClickListener(v -> {
            // Gated the same way as split: only pro users get route 6, and everyone else is sent
            // to billing with the "Home" label.
            if (ProStatus.isPro()) {
                Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
                intent.putExtra("route", 6);
                startActivity(intent);
            } else {
                BillingActivity.start(getActivity(), "Home");
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("func", "booster");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((FrameLayout) getView().findViewById(R.id.noiseView)).setVisibility(View.VISIBLE);
        ((FrameLayout) getView().findViewById(R.id.noiseView)).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AudioSelectorActivity.class);
            intent.putExtra("route", 7);
            startActivity(intent);

            HashMap<String, String> params = new HashMap<>();
            params.put("func", "noise");
            EventLogger.logEvent("HomeFunc", params);
            Analytics.trackEvent("HomeFunc", params);
        });

        ((ImageView) getView().findViewById(R.id.proImageView)).setOnClickListener(v -> {
            // The pro icon either confirms pro status with a toast or opens billing, and unlike
            // the tiles it logs no event.
            if (ProStatus.isPro()) {
                ToastUtil.show("congratulation! You are pro now!");
            } else {
                BillingActivity.start(getActivity(), "Home");
            }
        });
        ((ImageView) getView().findViewById(R.id.settingImageView)).setOnClickListener(v -> {
            // Settings opens with no route extra and sends no analytics event.
            startActivity(new Intent(getContext(), SettingActivity.class));
        });

    }
}
