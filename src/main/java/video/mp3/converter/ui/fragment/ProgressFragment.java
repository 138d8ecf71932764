/*
 * Progress overlay shown while a long media job runs. A caller adds it over the activity content,
 * then pushes text through setProgress and setCount as the job advances. Its root view swallows
 * taps and touches, so the screen beneath can't be used, and a back press opens a prompt asking
 * whether to stop. If the user confirms, the overlay is dismissed and the DismissListener gets
 * onDismiss(true); whenever the view is destroyed with a listener set, it gets onDismiss(false).
 * An AudioMeta can be parked on it with setAudioMeta for the caller to read back later.
 */
package video.mp3.converter.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ActivityHost;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public class ProgressFragment extends DialogFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "InterstitialAlert";
    /**
     * Both text views stay null until onCreateView runs, which is why the setters check them
     * before writing.
     */
    private TextView mProgressTextView;
    private TextView mCountTextView;
    private AudioMeta mAudioMeta;
    private AlertDialog mInterruptDialog;
    private DismissListener mDismissListener;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; onDestroyView empties its queue.
     */
    private Handler mHandler = new Handler();

    /**
     * Returns the instance so the caller can push progress and dismiss it later. commit() is
     * asynchronous, so the view may not exist when this returns, and setProgress or setCount calls
     * made that early are dropped.
     */
    public static ProgressFragment show(@NonNull ActivityHost activityHost, DismissListener dismissListener) {
        FragmentManager fm = activityHost.getSupportFragmentManager();
        ProgressFragment dialogFragment = new ProgressFragment();
        // An empty bundle rather than none, so getArguments() on this instance is non-null.
        dialogFragment.setArguments(new Bundle());
        // The listener is set before the commit, so it is in place before any lifecycle callback
        // can run.
        dialogFragment.setDismissListener(dismissListener);
        FragmentTransaction transaction = fm.beginTransaction();
        // fragment open transition
        transaction.setTransition(4097);
        transaction.add(android.R.id.content, dialogFragment);
        transaction.commit();
        return dialogFragment;
    }

    /**
     * Same as the other overload, but it stores the countdown flag and time in the arguments and
     * returns nothing, so the caller gets no handle to the instance.
     */
    public static void show(@NonNull ActivityHost activityHost, DismissListener dismissListener, boolean showCountdown, long countDownTime) {
        FragmentManager fm = activityHost.getSupportFragmentManager();
        ProgressFragment dialogFragment = new ProgressFragment();
        dialogFragment.setDismissListener(dismissListener);
        Bundle args = new Bundle();
        args.putBoolean("showCountdown", showCountdown);
        args.putLong("countTime", countDownTime);
        dialogFragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        // fragment open transition
        transaction.setTransition(4097);
        transaction.add(android.R.id.content, dialogFragment);
        transaction.commit();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Also closes the back-press prompt if it is open, so it doesn't outlive the overlay;
        // nulling the field lets a repeat call skip it.
        super.dismissAllowingStateLoss();
        if (mInterruptDialog != null && mInterruptDialog.isShowing()) {
            mInterruptDialog.dismiss();
            mInterruptDialog = null;
        }
    }

    public AudioMeta getAudioMeta() {
        return mAudioMeta;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        // The click listener makes the root clickable, and the touch listener returns true for
        // every event, so nothing under the overlay can be touched.
        view.setOnClickListener(new NoOpClickListener());
        view.setOnTouchListener(new NoOpTouchListener());
        mProgressTextView = view.findViewById(R.id.tv_progress);
        mCountTextView = view.findViewById(R.id.tv_count);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so none runs after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mDismissListener != null) {
            // false marks an end the user didn't confirm; the "yes" path in the interrupt prompt
            // reports true separately.
            mDismissListener.onDismiss(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view needs focus to receive key events, and this runs on every resume because focus
        // can be lost while the fragment is paused.
        if (getView() != null)
            getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN opens the prompt, so one press gives one prompt; returning true
            // consumes the back key so the activity doesn't also handle it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                showInterruptDialog();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showInterruptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(builder.getContext()
                .getText(R.string.interrupt_dialog_title));
        // The roles are swapped: the positive button is labelled "no" and keeps the job running,
        // while the negative button is labelled "yes" and stops it.
        mInterruptDialog = builder
                .setPositiveButton(R.string.no, new DismissDialogClickListener())
                .setNegativeButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    // The prompt is closed first, then the overlay (which also clears the prompt
                    // field), and only then is the listener told it was a user interrupt.
                    dismissAllowingStateLoss();
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss(true);
                    }
                }).create();

        // getButton can return null before the dialog is built and shown, so the colours are set
        // in the show listener with null checks.
        mInterruptDialog.setOnShowListener(dialog -> {
            if (mInterruptDialog != null) {
                TextView negAlert = mInterruptDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (negAlert != null) {
                    negAlert.setTextColor(Color.parseColor("#4221BD"));
                }
                TextView posAlert = mInterruptDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (posAlert != null) {
                    posAlert.setTextColor(Color.parseColor("#9b9b9b"));
                }
            }
        });
        // Tapping outside or pressing back cancels the prompt, with the same effect as "no": the
        // job continues.
        mInterruptDialog.setCanceledOnTouchOutside(true);
        mInterruptDialog.setCancelable(true);
        mInterruptDialog.show();
    }

    public void setAudioMeta(AudioMeta audioMeta) {
        this.mAudioMeta = audioMeta;
    }

    @SuppressLint("SetTextI18n")
    public void setCount(int cur, int total) {
        // Ignored if called before onCreateView has set the count view, like setProgress.
        if (mCountTextView != null) {
            // For example, cur 2 and total 5 show "2/5".
            mCountTextView.setText(cur + "/" + total);
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(String progressText) {
        if (mProgressTextView != null) {
            mProgressTextView.setText(progressText);
        }
    }

    public interface DismissListener {
        /**
         * interrupt is true only when the user confirmed stopping in the back-press prompt.
         */
        void onDismiss(boolean interrupt);
    }
}
