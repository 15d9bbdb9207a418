// Small stand-in for the outside com.quavoza alphabet fast-scroll library, written for this project.
package com.quavoza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.models.AlphabetItem;

import java.util.List;

/**
 * A column beside a list: a draggable handle with a bubble, and the index letters. Dragging the
 * handle scrolls the list in proportion and the bubble shows the adapter's text for the position
 * reached; tapping a letter scrolls the list to the letter's row and marks the letter.
 * The list's adapter must implement BubbleTextGetter.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    TextView bubble;
    View handle;
    RecyclerView alphabet;
    RecyclerView recyclerView;
    List<AlphabetItem> mAlphabetItems;
    int mHeight;

    // Moves the handle along with the list while the user is not dragging it.
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (handle.isSelected())
                return;
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            float proportion = range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range;
            setBubbleAndHandlePosition(proportion * mHeight);
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.fast_scroller, this, true);
        bubble = findViewById(R.id.fastscroller_bubble);
        handle = findViewById(R.id.fastscroller_handle);
        alphabet = findViewById(R.id.alphabet);
        alphabet.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null)
            this.recyclerView.removeOnScrollListener(onScrollListener);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void setUpAlphabet(List<AlphabetItem> alphabetItems) {
        mAlphabetItems = alphabetItems;
        alphabet.setAdapter(new AlphabetAdapter());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's strip starts a drag (the letters take their own
                // touches); one on the hidden bubble's place falls through to the list below.
                if (event.getX() < handle.getX() - handle.getWidth())
                    return false;
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // falls through: the press itself moves the handle
            case MotionEvent.ACTION_MOVE:
                setBubbleAndHandlePosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null)
            return;
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0)
            return;
        float proportion = mHeight == 0 ? 0f : y / mHeight;
        int targetPos = Math.max(0, Math.min(itemCount - 1, (int) (proportion * itemCount)));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
        bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(targetPos));
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(Math.max(0, Math.min(mHeight - handleHeight, y - handleHeight / 2f)));
        int bubbleHeight = bubble.getHeight();
        bubble.setY(Math.max(0, Math.min(mHeight - bubbleHeight, y - bubbleHeight)));
    }

    class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.WordHolder> {

        @NonNull
        @Override
        public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alphabet_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WordHolder holder, int position) {
            final AlphabetItem item = mAlphabetItems.get(position);
            holder.tvWord.setText(item.word);
            holder.tvWord.setTextColor(ContextCompat.getColor(getContext(),
                    item.isActive ? R.color.alphabet_text_selected_color : R.color.alphabet_text_color));
            holder.tvWord.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (AlphabetItem each : mAlphabetItems)
                        each.isActive = each == item;
                    notifyDataSetChanged();
                    if (recyclerView != null)
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item.position, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAlphabetItems.size();
        }

        class WordHolder extends RecyclerView.ViewHolder {
            TextView tvWord;

            WordHolder(View view) {
                super(view);
                tvWord = view.findViewById(R.id.tv_word);
            }
        }
    }
}
