/*
 * Binds MediaItem entries to rows of saved_file_item. The context must be the SavedFilesActivity,
 * because a row tap casts it to reach the player views and progress handler. A tap shows the video
 * layout, loads the item's uri, switches the button to the pause icon, starts playback and sends
 * message 1 to the progress handler.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mivafen.smarttools.R;
import mivafen.smarttools.SavedFilesActivity;

/**
 * Lists the saved recordings, each with its thumbnail, name, size, date and duration. A tap plays
 * the recording in SavedFilesActivity's player and starts its progress loop.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public Context context;
    /**
     * The list is kept by reference, and getItemCount reads its current size.
     */
    public List<MediaItem> items;

    public VideoAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.saved_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so that the click listener below captures the item from this bind.
        final MediaItem item = items.get(position);
        // Until the thumbnail is read, icon is null and the placeholder drawable shows. Setting
        // one image on every bind also replaces a recycled row's old image.
        if (item.icon != null) {
            holder.icon.setImageBitmap(item.icon);
        } else {
            holder.icon.setImageResource(item.placeholderResId);
        }
        holder.name.setText(item.name);
        holder.size.setText(item.size);
        holder.date.setText(item.date);
        holder.duration.setText(item.duration);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedFilesActivity activity = (SavedFilesActivity) context;
                activity.mRlVideolayout.setVisibility(View.VISIBLE);
                activity.mVvVideoView.setVideoURI(item.uri);
                activity.mBtStartPause.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                activity.mVvVideoView.start();
                activity.progressHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView size;
        public TextView date;
        public TextView duration;

        /**
         * Looks up the row's views once, so each bind avoids repeated findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_icon);
            name = itemView.findViewById(R.id.tv_item_name);
            size = itemView.findViewById(R.id.tv_item_size);
            date = itemView.findViewById(R.id.tv_item_date);
            duration = itemView.findViewById(R.id.tv_item_duration);
        }
    }
}
