/*
 * Binds the answer options of a question: the letter label, the HTML content or a loaded image in
 * its place, and text size and day or night colors read from shared preferences. It can also mark
 * the chosen options. answer and answering decide the marking, and the value "false" turns marking
 * off. For question types 2 and 3, answer is a string of letters where A is position 0; for other
 * types it is the decimal index of the one choice. While answering, the choice is only
 * highlighted; otherwise it shows a right or wrong icon from IsRight. The setters do not redraw,
 * so the caller must refresh the list.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.Options;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 选择题适配器
 */
public class ChoiceAdapter extends BaseAdapter {
    /**
     * Reset to null in each getView and returned from the ImageGetter as the inline drawable. The
     * picture itself is loaded into imageView.
     */
    private Drawable placeholderDrawable;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    //已选答案
    private String answer;
    private boolean answering;
    /**
     * A field rather than a local, because the ImageGetter reads it. fromHtml calls the getter
     * during parsing inside getView, so at that moment the field holds the current row's holder.
     */
    private ChoiceHolder holder;
    private List<Options> options;
    private int questionType;
    /**
     * 夜间模式
     */
    private String themeMode;

    public ChoiceAdapter(List<Options> options, String answer, boolean answering, int questionType) {
        this.options = options;
        this.answer = answer;
        this.answering = answering;
        this.questionType = questionType;
    }

    /**
     * 设置是否作答中：true 只显示所选，false 显示对错
     *
     * @param answering
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /**
     * 设置答案
     *
     * @param answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }


    @Override
    public int getCount() {
        // A missing options list throws inside the try, so the count is zero.
        try {
            return options.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The text size defaults to 16 and the theme to "day" when nothing is saved.
        placeholderDrawable = null;
        float testSize = (float) SpUtils.get(UIUtils.getContext(),
                "testSize", (float) 16);
        themeMode = (String) SpUtils.get(parent.getContext(),
                "changemode", "day");
        holder = null;

        if (convertView == null) {
            holder = new ChoiceHolder();

            convertView = UIUtils.inflate(R.layout.item_test_choice);

            holder.titleView = convertView.findViewById(R.id.choice_problem);
            holder.contentView = convertView.findViewById(R.id.choice_problem_content);
            holder.imageView =convertView.findViewById(R.id.choice_problem_image);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceHolder) convertView.getTag();
        }

        /**
         * 数字选项名转换为字母
         * 0/1/2/3  -----  A/B/C/D
         */
        holder.imageView.setVisibility(View.GONE);
        // The raw Name is shown first. If its first character is a digit, that digit becomes a
        // letter by adding 65, so '0' becomes 'A' and '2' becomes 'C'. An empty Name throws, the
        // error is caught and the raw text stays.
        holder.titleView.setText(options.get(position).Name + "");
        try {
            char c = options.get(position).Name.charAt(0);
            if(c >= '0' && c <= '9'){
                holder.titleView.setText((char) ((Integer.parseInt(c+"")+65)) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String choiceContent = options.get(position).Content;

        // Text is shown by default. The ImageGetter below switches to the image only when the
        // content has an image tag.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.GONE);
        holder.contentView.setText(Html.fromHtml(choiceContent, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable (String s){
                // Called once for each image tag during parsing. Each call loads into the same
                // imageView with a default placeholder, so with several tags the last load shown
                // is the one that ends last.
                holder.contentView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                try {
                    UIUtils.picassoImage(holder.imageView, s, R.mipmap.u_default);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return placeholderDrawable;
            }
        }, null));


        // setTextSize with a float uses scaled pixels, so the saved size follows the user's font
        // scale.
        holder.titleView.setTextSize(testSize);
        holder.contentView.setTextSize(testSize);
        // Only the exact value "night" selects night colors; any other value uses day colors.
        if (themeMode.equals("night")) {
            holder.titleView.setTextColor(Color.parseColor("#a6a6a6"));
            holder.titleView.setBackgroundResource(R.drawable.choice_test_night_bg);
            holder.contentView.setTextColor(Color.parseColor("#a6a6a6"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#111111"));
            holder.titleView.setBackgroundResource(R.drawable.choice_test_bg);
            holder.contentView.setTextColor(Color.parseColor("#111111"));
        }

        /**
         * 多选带横线背景
         */
        if (questionType == 2 || questionType == 3) {
            if (themeMode.equals("night")) {
                holder.titleView.setBackgroundResource(R.drawable.choice_test_night_mul_bg);
            } else {
                holder.titleView.setBackgroundResource(R.drawable.choice_test_mul_bg);
            }
        }

        //答案为"false"时不标记选项
        if (answer.equals("false")) {
            return convertView;
        }
        // The multi-select check converts the position to a letter. For example, position 2 gives
        // 'C', which is marked when answer is "ACD". contains checks the whole answer string, so
        // the letter order does not matter.
        if (questionType == 2 || questionType == 3) {

            //多选答案中包含该选项的字母
            String answerAlphabet = (char) (position + 65) + "";
            if (answer.contains(answerAlphabet)) {

                // When answering is false, the picked option shows a right or wrong icon from
                // IsRight (1 = right). The title text is cleared so only the icon shows. When
                // answering is true, only the selection highlight is shown.
                if (!answering) {
                    int IsRight = options.get(position).IsRight;
                    holder.titleView.setText("");

                    if (IsRight == 1) {
                        holder.titleView.setBackgroundResource(R.mipmap.choice_true);
                    } else {
                        holder.titleView.setBackgroundResource(R.mipmap.choice_false);
                    }
                } else {
                    holder.titleView.setBackgroundResource(R.drawable.check_select_bg);
                    holder.titleView.setTextColor(Color.parseColor("#ffffff"));
                }

            }
        } else {
            // answer must hold a decimal index here. For example, "1" marks position 1, which is
            // labeled B.
            if (position == Integer.parseInt("" + answer + "")) {

                // The same right or wrong rule as the multi-select branch, but while answering it
                // uses the single-choice highlight background.
                if (!answering) {
                    int IsRight = options.get(position).IsRight;
                    holder.titleView.setText("");

                    if (IsRight == 1) {
                        holder.titleView.setBackgroundResource(R.mipmap.choice_true);
                    } else {
                        holder.titleView.setBackgroundResource(R.mipmap.choice_false);
                    }
                } else {
                    holder.titleView.setBackgroundResource(R.drawable.choice_only_select);
                    holder.titleView.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }


        return convertView;
    }

    /**
     * Filled once when a row is inflated and stored as that view's tag.
     */
    public class ChoiceHolder {
        public TextView titleView;
        public TextView contentView;
        public ImageView imageView;
    }

}
