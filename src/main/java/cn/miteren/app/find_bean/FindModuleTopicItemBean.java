/*
 * Topic record that Android can pass between components as a Parcelable. The data fields (id,
 * title, cover, explain, content, IsOfficial, AuditStatus) sit beside two UI flags, selected and
 * isDefault, which have setters and are parcelled with the rest. The Parcel constructor and
 * writeToParcel must list the fields in the same order and with the same types. CREATOR is what
 * Android calls to rebuild single objects and arrays.
 */
package cn.miteren.app.find_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindModuleTopicItemBean implements Parcelable {
    private String TopicId;
    private String Title;
    private String Cover;
    private String Explain;
    private String TopicContent;
    private int IsOfficial;
    private int AuditStatus;
    private boolean selected;
    private boolean isDefault;

    public FindModuleTopicItemBean() {
    }

    /**
     * Reads positionally in writeToParcel's order: five strings, then two ints, then two bytes.
     * Changing the order on one side alone shifts every later field.
     */
    protected FindModuleTopicItemBean(Parcel in) {
        TopicId = in.readString();
        Title = in.readString();
        Cover = in.readString();
        Explain = in.readString();
        TopicContent = in.readString();
        IsOfficial = in.readInt();
        AuditStatus = in.readInt();
        // Each boolean goes over as one byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TopicId);
        dest.writeString(Title);
        dest.writeString(Cover);
        dest.writeString(Explain);
        dest.writeString(TopicContent);
        dest.writeInt(IsOfficial);
        dest.writeInt(AuditStatus);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    public static final Creator<FindModuleTopicItemBean> CREATOR = new Creator<FindModuleTopicItemBean>() {
        @Override
        public FindModuleTopicItemBean createFromParcel(Parcel in) {
            return new FindModuleTopicItemBean(in);
        }

        @Override
        public FindModuleTopicItemBean[] newArray(int size) {
            // Only allocates the array; its entries stay null.
            return new FindModuleTopicItemBean[size];
        }
    };

    public String getTopicId() {
        return TopicId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCover() {
        return Cover;
    }

    public String getExplain() {
        return Explain;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public int getIsOfficial() {
        return IsOfficial;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
