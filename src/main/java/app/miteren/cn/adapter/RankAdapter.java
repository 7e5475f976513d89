/*
 * Shows a ranking list. Each row has a 1-based rank, a rounded avatar, a username with the middle
 * of a phone number masked, and a score whose form depends on type: "xueba" shows RightRate as a
 * whole percent, and any other type shows TestCount followed by "道". Ranks 1–3 get their own badge
 * backgrounds with white text. Rows are recycled through a holder kept in the view's tag.
 * setRankList and setType replace data without notifying the list.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.RankOfAllGetData;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RankAdapter extends BaseAdapter {

    private List<RankOfAllGetData> rankList;
    private String type;
    private Context context;

    public RankAdapter(Context context, List<RankOfAllGetData> rankList,String type) {
        this.context = context;
        this.rankList = rankList;
        this.type = type;
    }

    @Override
    public int getCount() {
        // size() is read directly, so rankList has to be non-null before the list asks for rows.
        return rankList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // 重用convertView
        RankViewHolder holder = null;
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = View.inflate(context, R.layout.item_rankofall, null);

            holder.position =  convertView.findViewById(R.id.rank_position);
            holder.photo = convertView.findViewById(R.id.rank_photo);
            holder.username = convertView.findViewById(R.id.rank_username);
            holder.count = convertView.findViewById(R.id.rank_count);

            // 存储holder
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        // position is 0-based, while the displayed rank starts at 1.
        int i = position + 1;
        ImageLoader.loadImageWithRoundedCorners(holder.photo,rankList.get(position).HeadPic,R.mipmap.icon_boy,0,0);
        holder.position.setText(i+"");
        if (i == 1){
            holder.position.setBackgroundResource(R.drawable.ranking_first_shape);
            holder.position.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else if (i == 2){
            holder.position.setBackgroundResource(R.drawable.ranking_second_shape);
            holder.position.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else if (i == 3){
            holder.position.setBackgroundResource(R.drawable.ranking_third_shape);
            holder.position.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            // 00000000 is an octal literal equal to 0, a fully transparent color. It clears any
            // top-three badge left on a recycled row, just as the text color is reset below.
            holder.position.setBackgroundColor(00000000);
            holder.position.setTextColor(ContextCompat.getColor(context,R.color.textColor9));
        }

        holder.username.setText(maskPhone(rankList.get(position).Username)+"");

        // RightRate 0.875 shows as "87%", because the int cast truncates.
        if (type.equals("xueba")){
            holder.count.setText((int)(rankList.get(position).RightRate*100)+"%");
        }else {
            holder.count.setText(rankList.get(position).TestCount+"道");
        }


        return convertView;
    }

    /**
     * Masks only strings that are exactly 11 digits, starting with 1 and then a digit 3–9.
     * "13500000000" becomes "135****0000" because the first three and last four digits are kept.
     * Any other string, such as one with 12 digits or with letters, is returned unchanged.
     */
    public String maskPhone(String phone) {
        boolean b = true; //手机号验证
        Pattern pattern = Pattern.compile("^[1][3-9][0-9]{9}$");
        Matcher matcher = pattern.matcher(phone);
        b = matcher.find();
        if (b) {
            //将手机号中间四位换为****
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            return phone;
        }
    }


    class RankViewHolder {
        public TextView position;
        public ImageView photo;
        public TextView username;
        public TextView count;

    }

    /**
     * The adapter is not notified; the caller must refresh the list after replacing the data.
     */
    public void setRankList(List<RankOfAllGetData> rankList) {
        this.rankList = rankList;
    }

    public void setType(String type) {
        this.type = type;
    }

}
