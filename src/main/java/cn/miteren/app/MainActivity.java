package cn.miteren.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import cn.miteren.app.find.FindFragment2;

public class MainActivity extends AppCompatActivity {
    private FindFragment2 mainFragment;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.module_find_activity_main);

        // Both fields are null on each new instance, so a fresh fragment and transaction are made
        // on every onCreate.
        if(mainFragment == null){
            mainFragment = new FindFragment2();
        }

        if(fragmentTransaction == null){
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
        }

        addFragment();
    }

    private void addFragment() {
        // A new transaction is empty, so the add is committed once. A committed transaction cannot
        // be reused. A fragment restored after a configuration change is kept.
        if(fragmentTransaction.isEmpty() && getSupportFragmentManager().findFragmentById(AppResources.IdRes.frameLayout_mainActivity) == null){
            fragmentTransaction.add(AppResources.IdRes.frameLayout_mainActivity, mainFragment).commit();
        }
    }
}
