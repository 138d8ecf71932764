/*
 * Builds the files screen: a tab strip over a pager of eight AudiosFragment pages, one per tool
 * folder, plus an ad slot and buttons for pro and settings. onViewCreated gives each page its
 * index as "pos", hands the list to FilesPagerAdapter through the child fragment manager, and
 * links the tabs to the pager. When the fragment is shown, a native ad loads into the ad view for
 * non-pro users and is hidden for pro users. onDestroyView frees that ad.
 */
package video.mp3.converter.ui.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.anythink.nativead.api.NativeAd;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.AdManager;
import unnamed.NativeAdListener;
import unnamed.ProClickListener;
import unnamed.ProStatus;
import unnamed.SettingClickListener;
import unnamed.ToastUtil;

import video.mp3.converter.ad.view.NativeRenderView;
import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ui.SettingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class FilesFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_files, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the ad for the same placement id that onHiddenChanged loads.
        AdManager.getInstance().destroyNative("YOUR_PLACEMENT_ID");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when a fragment transaction shows the fragment, and loads a fresh ad each
        // time.
        if (!hidden) {
            if (!ProStatus.isPro()) {
                AdManager.getInstance().loadNative("YOUR_PLACEMENT_ID", new NativeAdListener() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        ((NativeRenderView) getView().findViewById(R.id.adView)).setVisibility(View.VISIBLE);
                        ((NativeRenderView) getView().findViewById(R.id.adView)).renderAd(nativeAd);
                    }

                    @Override
                    public void onAdFailed() {
                        ((NativeRenderView) getView().findViewById(R.id.adView)).setVisibility(View.GONE);
                    }
                });
            } else {
                ((NativeRenderView) getView().findViewById(R.id.adView)).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Pro users only see a toast; everyone else is sent to BillingActivity with "Home" as its
     * second argument.
     */
    private static final void handleProClick(FilesFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (ProStatus.isPro()) {
            ToastUtil.show("congratulation! You are pro now!");
        } else {
            BillingActivity.start(fragment.getActivity(), "Home");
        }

    }

    /**
     * Public static entry point that forwards to the private handler.
     */
    public static void onProClick(FilesFragment fragment, View view) {
        handleProClick(fragment, view);
    }

    private static final void handleSettingClick(FilesFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Opens the settings screen with an explicit intent built from the fragment's context.
        fragment.startActivity(new Intent(fragment.getContext(), SettingActivity.class));
    }

    public static void onSettingClick(FilesFragment fragment, View view) {
        handleSettingClick(fragment, view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = this.getView().findViewById(R.id.tab_Layout);
        // The tabs are linked before the pager has an adapter; TabLayout's default auto-refresh
        // fills in the titles once setAdapter runs below.
        tabs.setupWithViewPager((ViewPager) this.getView().findViewById(R.id.view_pager));
        // Eight pages, one per title in FilesPagerAdapter.getPageTitle; each gets its position as
        // the "pos" argument, which picks the tool folder it lists.
        Fragment[] pages = new Fragment[]{new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment(),
                new AudiosFragment()};
        // Each page's index in the array becomes its "pos", so page order must match the folder
        // order in AudiosFragment.
        for (int index = 0; index < pages.length; index++) {
            Bundle arguments = new Bundle();
            arguments.putInt("pos", index);
            pages[index].setArguments(arguments);
        }
        // The adapter keeps this holder and reads its element on every call, so both share the
        // same list.
        Ref.ObjectRef<List<Fragment>> fragments = new Ref.ObjectRef<>();
        // Arrays.asList gives a fixed-size list backed by the pages array.
        fragments.element = Arrays.asList(pages);
        ViewPager pager = (ViewPager) this.getView().findViewById(R.id.view_pager);
        // Uses the child fragment manager, so the pages belong to this fragment and its view.
        FragmentManager fragmentManager = this.getChildFragmentManager();

        FilesPagerAdapter adapter = new FilesPagerAdapter(fragments, this, fragmentManager);
        pager.setAdapter(adapter);

        ImageView proImageView = (ImageView) this.getView().findViewById(R.id.proImageView);
        // Click handling lives in separate listener classes that are given this fragment.
        proImageView.setOnClickListener(new ProClickListener(this, 2));

        ImageView settingImageView = (ImageView) this.getView().findViewById(R.id.settingImageView);
        settingImageView.setOnClickListener(new SettingClickListener(this, 1));
    }


}
