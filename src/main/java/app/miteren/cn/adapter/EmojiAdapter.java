/*
 * Supplies cells for an emoji grid: each position shows a fixed drawable, and the count comes from
 * a list of 18 bracketed tags. Tags and drawables are tied together only by position, so the order
 * of the add calls in the constructor and the order of the branches in getView must stay in step.
 * getItem and getItemId return null and 0, so callers have to work with the position itself.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends BaseAdapter{

    /**
     * Only its size is read here; it makes getCount return 18, one for each branch in getView.
     */
    private List<String> emojiNames = new ArrayList<>();

    public EmojiAdapter() {
        emojiNames.add("[礼物]");
        emojiNames.add("[愤怒]");
        emojiNames.add("[鄙视]");
        emojiNames.add("[伤心]");
        emojiNames.add("[再见]");
        emojiNames.add("[高兴]");
        emojiNames.add("[流汗]");
        emojiNames.add("[无聊]");
        emojiNames.add("[疑问]");
        emojiNames.add("[你好]");
        emojiNames.add("[反对]");
        emojiNames.add("[赞同]");
        emojiNames.add("[鼓掌]");
        emojiNames.add("[太快了]");
        emojiNames.add("[太慢了]");
        emojiNames.add("[值得思考]");
        emojiNames.add("[凋谢]");
        emojiNames.add("[鲜花]");
    }

    @Override
    public int getCount() {
        return emojiNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView and its tagged EmojiHolder when one is given, and inflates a new cell
     * only otherwise. Position 0 shows R.drawable.gif and position 17 shows R.drawable.rose_up,
     * with the rest in tag order. A position past 17 would keep whatever image the recycled cell
     * already held.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EmojiHolder emojiHolder = null;
        if (convertView == null) {
            emojiHolder = new EmojiHolder();
            convertView = UIUtils.inflate(R.layout.fragment_chat_emoj);
            emojiHolder.icon = (ImageView) convertView.findViewById(R.id.emojjj);
            convertView.setTag(emojiHolder);
        } else {
            emojiHolder = (EmojiHolder) convertView.getTag();
        }
        if (position == 0) {
            emojiHolder.icon.setImageResource(R.drawable.gif);
        } else if (position == 1) {
            emojiHolder.icon.setImageResource(R.drawable.angerly);
        } else if (position == 2) {
            emojiHolder.icon.setImageResource(R.drawable.bs);
        }  else if (position == 3) {
            emojiHolder.icon.setImageResource(R.drawable.cry);
        } else if (position == 4) {
            emojiHolder.icon.setImageResource(R.drawable.goodbye);
        } else if (position== 5) {
            emojiHolder.icon.setImageResource(R.drawable.laugh);
        } else if (position == 6) {
            emojiHolder.icon.setImageResource(R.drawable.lh);
        } else if (position == 7) {
            emojiHolder.icon.setImageResource(R.drawable.nod);
        } else if (position == 8) {
            emojiHolder.icon.setImageResource(R.drawable.question);
        } else if (position == 9) {
            emojiHolder.icon.setImageResource(R.drawable.smile);
        } else if (position == 10) {
            emojiHolder.icon.setImageResource(R.drawable.against);
        } else if (position == 11) {
            emojiHolder.icon.setImageResource(R.drawable.agreed);
        } else if (position == 12) {
            emojiHolder.icon.setImageResource(R.drawable.applaud);
        } else if (position == 13) {
            emojiHolder.icon.setImageResource(R.drawable.quickly);
        } else if (position == 14) {
            emojiHolder.icon.setImageResource(R.drawable.slowly);
        } else if (position == 15) {
            emojiHolder.icon.setImageResource(R.drawable.think);
        } else if (position == 16) {
            emojiHolder.icon.setImageResource(R.drawable.rose_down);
        } else if (position == 17){
            emojiHolder.icon.setImageResource(R.drawable.rose_up);
        }
        return convertView;
    }

    /**
     * Caches the cell's ImageView in the view tag, so findViewById runs once per inflated cell
     * rather than on every getView call.
     */
    class EmojiHolder {
        public ImageView icon;
    }
}
