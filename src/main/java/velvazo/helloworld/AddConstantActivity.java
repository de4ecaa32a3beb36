/*
 * A screen for adding or editing one named constant with a value and a remark. onCreate applies
 * the display preferences, binds the views, attaches the save and back listeners, fills the fields
 * from the launching intent, and loads constants.xml from the app's private XmlFiles folder into
 * xmlStore.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddConstantActivity extends Activity {
	public Button saveButton; //保存按钮
	public Button backButton; //后退按钮
	public EditText nameEditText;  //参数名称输入框
	public EditText valueEditText; //参数取值输入框
	public EditText remarkEditText; //参数备注输入框
	public TextView statusTextView; //显示状态信息
	boolean addMode;  //为true表示添加新的常数，否则表示修改原来的常数
	String constantName;  //在修改模式下，修改的常数名称
	UpdateChecker xmlStore; //用来添加、删除、修改工厂本地constants.xml中保存的常数数据
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//首先按照用户设置的偏好对本Activity的显示状态做调整
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = 
				 PreferenceManager.getDefaultSharedPreferences(this);
		// The else branch clears both flags, so the window returns to normal when the preference
		// is off.
		if (preferences.getBoolean("full_screen_check_box", false)){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
		}
		else{
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(lp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
		}
		// Keep-screen-on is only added here; this method never clears it.
		if (preferences.getBoolean("keep_screen_on_check_box", false)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.add_constant);
		
		saveButton = null;  //初始化各个按钮
		backButton = null;
		nameEditText = null;
		valueEditText = null;
		remarkEditText = null;
		statusTextView = null;
		
		//初始化
		saveButton = (Button)this.findViewById(R.id.add_constant_button_save);
		backButton = (Button)this.findViewById(R.id.add_constant_button_back);
		nameEditText = (EditText)this.findViewById(R.id.constant_name_edittext);
		valueEditText = (EditText)this.findViewById(R.id.constant_value_edittext);
		remarkEditText = (EditText)this.findViewById(R.id.constant_remark_edittext);
		statusTextView = (TextView)this.findViewById(R.id.constant_status_textview);
		
		//为按钮设定监听器
		saveButton.setOnClickListener(new AddConstantClickListener(this));
		// Both listeners receive this activity, through which they can reach the public fields
		// bound above.
		backButton.setOnClickListener(new BackClickListener(this));
		
		Intent intent = getIntent();
		// A missing isAddOrModify extra defaults to add mode. In edit mode the constantName,
		// constantValue and constantRemark extras prefill the fields, and constantName keeps the
		// original name.
		addMode = intent.getBooleanExtra("isAddOrModify", true);
		constantName = intent.getStringExtra("constantName");
		nameEditText.setText(constantName);
		valueEditText.setText(intent.getStringExtra("constantValue"));
		remarkEditText.setText(intent.getStringExtra("constantRemark"));
		
		//打开以及初始化常数数据保存的XML文件
		String storagePath = "/data/data/" + getPackageName() + "/XmlFiles";
		// The folder path is built from the package name, so it lies under the app's own data
		// directory.
		String fileName = "constants.xml";
		xmlStore = new UpdateChecker(storagePath, fileName);
		xmlStore.loadConstants();
	}
}
