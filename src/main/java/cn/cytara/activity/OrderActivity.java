package cn.cytara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Stand-in for billing: it shows the order it was given ("type", "keyId") and charges nothing.
 */
public class OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvOrder = new TextView(this);
        tvOrder.setText("订单 type " + getIntent().getIntExtra("type", 0) + ", keyId " + getIntent().getIntExtra("keyId", 0) + "\n（不收费）");
        setContentView(tvOrder);
    }
}
