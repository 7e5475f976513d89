/*
 * Starts the personal page activity for a user name, looking the activity class up by name at run
 * time.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PersonalPageLauncher {
    public static void openPersonalPage(Context context, String userName, boolean isNewTask) {
        Class personalPageActivity;
        try {
            // Loaded by name, so a missing class only prints a stack trace below and nothing is
            // started.
            personalPageActivity = Class.forName("app.miteren.cn.activity.PersonalPageActivity");
            Intent intent=new Intent(context,personalPageActivity);
            // A null or empty name falls back to AppUtils.getUserName().
            intent.putExtra("userName", TextUtils.isEmpty(userName)? AppUtils.getUserName():userName);
            if (isNewTask){
                // Needed when context is not an Activity. setFlags replaces any flags already on
                // the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
