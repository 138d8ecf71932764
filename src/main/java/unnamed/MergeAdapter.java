package unnamed;

import android.text.format.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The merger's list: one row per audio (name, length), to be dragged into order or swiped away. */
public final class MergeAdapter extends BaseQuickAdapter<AudioMeta, BaseViewHolder> implements DraggableModule {

    public MergeAdapter(List<AudioMeta> data) {
        super(R.layout.item_merge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioMeta item) {
        holder.setText(R.id.nameTextView, item.getName());
        holder.setText(R.id.durationTextView, DateUtils.formatElapsedTime(item.getDuration() / 1000L));
    }
}
