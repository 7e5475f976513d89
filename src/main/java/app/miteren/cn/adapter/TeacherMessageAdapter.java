/*
 * Shows teachers in a RecyclerView with the name, an intro rendered from HTML and a rounded head
 * image. A divider is drawn under every row except the last. The list given to the constructor is
 * read directly for the count and for binding, so it must not be null.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class TeacherMessageAdapter extends RecyclerView.Adapter{

    private List<TeacherMessageBean> teachers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderItem((TeacherViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public TeacherMessageAdapter(List<TeacherMessageBean> dataSource) {
        this.teachers=dataSource;
    }


    public TeacherViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_message, parent, false);
        TeacherViewHolder holder = new TeacherViewHolder(itemView);
        return holder;
    }


    public void renderItem(TeacherViewHolder holder, int listPosition) {
        // With 3 teachers, positions 0 and 1 show the divider and position 2 hides it.
        if (listPosition < teachers.size() - 1){
            holder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            holder.bottomLine.setVisibility(View.GONE);
        }
        TeacherMessageBean teacher=teachers.get(listPosition);
        // A null entry skips the name, intro and image updates.
        if (teacher!=null){
            holder.nameView.setText("讲师："+teacher.getName());
            // Trimming first means a whitespace-only intro also shows the placeholder text;
            // getIntro must not return null.
            if (TextUtils.isEmpty(teacher.getIntro().trim())){
                holder.introView.setText("暂无讲师介绍~");
            }else{
                // fromHtml turns the intro's markup into styled text.
                holder.introView.setText(Html.fromHtml(teacher.getIntro().trim()));
            }
            // The head image is requested at 70 dp square, converted to pixels, with the launcher
            // icon passed as the fallback image.
            ImageLoader.loadImageWithRoundedCorners(holder.headImage, teacher.getHead(),R.mipmap.ic_launcher,
                    AppUtils.dip2px(70f), AppUtils.dip2px(70f));
        }
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }


    public class TeacherViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView introView;
        private ImageView headImage;
        private View bottomLine;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            nameView= (TextView) itemView.findViewById(R.id.item_teacher_name);
            introView= (TextView) itemView.findViewById(R.id.item_teacher_content);
            headImage= (ImageView) itemView.findViewById(R.id.item_teacher_img);
            bottomLine=itemView.findViewById(R.id.bottom_line);
        }
    }
}
