/*
 * A screen for adding or editing a user function written as name(params), with a separate
 * expression and remark. onCreate mirrors AddConstantActivity's setup, reading the functionName,
 * functionExpression and functionRemark extras and loading functions.xml into functionStore.
 * validateFunction parses the definition and rejects names that clash with built-in functions or,
 * unless an edit keeps the name unchanged, with saved functions. It then checks each parameter
 * through isVariableValid against the constant list, returns the verdict, and leaves the reason in
 * statusMessage for the caller to show.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddFunctionActivity extends Activity {
	public Button testButton;  //测试按钮
	public Button saveButton;  //保存按钮
	public Button backButton;  //后退按钮
	public EditText nameEditText; //函数名称输入框
	public EditText expressionEditText; //函数表达式输入框
	public EditText remarkEditText; //函数备注输入框
	public TextView statusTextView; //显示状态信息
	boolean addMode;  //为true表示添加新的函数，否则表示修改原来的函数
	String functionName; //在修改模式下，修改的函数名称
	public UpdateChecker functionStore; //用来添加、删除、修改工厂本地functions.xml中保存的函数数据
	public String statusMessage;  //界面显示的信息字符串
	
	/**
	 * 判断某个字符串作为变量名是否定义正确
	 * 1. 首先判断名称是否合法；
	 * 2. 确保名称不与常数名称重复。
	 * @param temp 需要判断是否作为变量名是否正确的字符串
	 * @return 定义正确返回true，否则返回false
	 */
	private boolean isVariableValid(String temp){
		if (temp == null && temp.equals("")){
			return false;
		}
		else {
			if (!AppUtils.isValidName(temp)){
				return false;
			}
			else{
				boolean isNameRepeated = false;
				String storagePath = "/data/data/" + this.getPackageName() + "/XmlFiles";
				String constantFileName = "constants.xml";
				UpdateChecker tempStoreManager = new UpdateChecker(storagePath, constantFileName);
				tempStoreManager.loadConstants();
				// Constants come grouped as an array of arrays, and every entry in every group is
				// compared, so a match in any group rejects the name.
				ConstantEntry[][] constantList = AppUtils.getConstants(this);
				for (ConstantEntry[] entries : constantList){
					for (ConstantEntry entry : entries){
						if ((entry.name).equals(temp))
							isNameRepeated = true;
					}
				}
				if (isNameRepeated)
					return false;
				else
					return true;
			}
		}
	}
	
	/**
	 * 检查函数的定义与表达式是否合法
	 * @param function 函数的定义（不包括表达式，通过函数名称和变量列表描述）
	 * @param expression 函数的表达式
	 * @return
	 * 如果合法返回true，否则返回false
	 * 本方法包括定义的合法性的判定以及多个名称有可能重复的判定：
	 * 1. 函数名称可能重复，需要确保没有内置函数与它重名，添加模式下还不能与已保存的函数重名
	 * 2. 变量定义不合法或重复。变量定义必须符合：名称合法；名称不与常数相同；同一个函数中没有相同的名称。
	 */
	public final boolean validateFunction(String function, String expression){
    	// Starts true and is only ever cleared. statusMessage holds the text of the last failure
    	// found, which is not necessarily the first.
    	boolean isFunctionDefineGood = true;   //函数及其参数的定义是否正确
    	Resources r = this.getResources();   //获得资源，用来取出资源文件下的字符串常量
    	if (function == null || function.equals("") || expression == null || expression.equals(""))
    	{//用户没有填写函数或其表达式
    		isFunctionDefineGood = false;
    		statusMessage = r.getString(R.string.function_or_expression_null);
    	}
    	else
    	{//用户填写了函数的表达式和名称
	    	System.out.println("111");
    		String functionRegex = "\\(";
	    	String variableRegex = "\\)";
	    	//用户填写的函数的名称和参数列表（去掉了函数表达式）
	    	String strArray1[] = function.split(functionRegex);
	    	// A space is appended so that text after the closing parenthesis survives split's
	    	// dropping of trailing empties: f(x,y) gives [f(x,y, " "], while f(x)+1 gives [f(x,
	    	// "+1 "] and is rejected because its second piece is not a lone space.
	    	String strArray2[] = (function+" ").split(variableRegex);
	    	
	    	// Only text with exactly one opening and one closing parenthesis passes; g(x)(y), or a
	    	// definition with a parenthesis missing, fails here.
	    	if (strArray1 == null || strArray1.length != 2 || strArray2 == null || 
	    			strArray2.length != 2 || (strArray2.length == 2 && !strArray2[1].equals(" "))){
	    		isFunctionDefineGood = false;
	    		statusMessage = r.getString(R.string.function_define_error);
	    	}
	    	else
	    	{
	        	System.out.println("222");
	    		String functionName = strArray1[0].trim();
	    		//如果函数名称中含有非英文字母的字符，则判定该函数名称定义不合法
	    		if (!AppUtils.isValidName(functionName)){
	    			isFunctionDefineGood = false;
	    			statusMessage = r.getString(R.string.function_name_should_only_consist_of_english_letters);
	    		}
	    		else {   //当用户输入的函数名称合法时
	    			//如果与内置函数同名，则函数定义不合法
	    			System.out.println("333");
	    			// A clash with a built-in function only clears the flag; its message is set at
	    			// the check below.
	    			FunctionEntry[][] builtinFunctionList = AppUtils.getFunctionGroups(this);
	    			for (FunctionEntry[] entries : builtinFunctionList ){
	    				for (FunctionEntry entry : entries){
	    					if ((entry.name).equals(functionName))
	    					{
	    						isFunctionDefineGood = false;
	    					}
	    				}
	    			}
	    			// In edit mode the saved-name check is skipped only while the name is unchanged,
	    			// so a function can keep its own name.
	    			if (addMode || !functionName.equals(this.functionName.split("\\(")[0].trim()))   //添加模式下，不能与已保存的函数同名
	    			{
			    		//如果该函数名称已经定义过，则定义不合法
	    				for (FunctionDefinition functionDefinition : functionStore.getFunctions()){
	    					// Saved signatures are compared by the trimmed text before the first
	    					// parenthesis, so area (a) and area(b) count as the same name.
	    					String functionNameItem = functionDefinition.getSignature();
	    					System.out.println(functionDefinition.getSignature());
	    					String [] strArray3= functionNameItem.split("\\(");
	    					if (strArray3[0].trim().equals(functionName)){
	    						isFunctionDefineGood = false;
	    					}
	    				}
	    			}
	    			// Clashes with built-in functions and with saved functions both end here with
	    			// the same message, and the parameters are then not checked.
	    			if (!isFunctionDefineGood)
	    			{//同名函数判断如果出错，说明存在同名函数
	    				statusMessage = r.getString(R.string.function_have_been_defined);
	    			}
	    			else
	    			{//同名函数判定结束后，继续判定参数定义是否合法
 	    	        	System.out.println("444");
		    			// Removes the closing parenthesis from the text after the opening one, so
		    			// f(x, y) leaves x, y.
		    			String variableString = strArray1[1].replace(")", "").trim();
		    			System.out.println("strArray1=" + strArray1[1]);
		    			boolean isVariableDefineGood = true;  //参数定义是否正确
		    			//根据变量定义中是否有逗号判断参数个数
		    			if (!variableString.contains(","))
		    			{//如果只有1个参数
		    	        	System.out.println("441");
		    				// With no comma the whole text is one parameter, so f(x) checks x and
		    				// f() checks an empty name; this path sets no message of its own.
		    				isVariableDefineGood = isVariableValid(variableString);
		    			}
		    			else
		    			{//如果有多个参数
		    	        	System.out.println("555");
		    				//判断它们之是否有重名的
		    				System.out.println("variableString=" + variableString);
		    				// The appended space keeps a trailing empty item, so f(x,) yields [x,
		    				// " "] and the blank second name is validated instead of being
		    				// dropped.
		    				String [] variableNames = (variableString + " ").split(",");
		    				if (variableNames == null || variableNames.length == 0){
		    					isFunctionDefineGood = false;
		    					statusMessage = r.getString(R.string.variable_should_not_be_null);
		    				}
		    				else {
		    		    		System.out.println("666");
		    					//先判断各个名称
		    					for (int i = 0; i < variableNames.length; i++){
		    						if (!isVariableValid(variableNames[i].trim())){
		    							isVariableDefineGood = false;
		    							isFunctionDefineGood = false;
		    							statusMessage = r.getString(R.string.variable_define_error);
		    						}
		    					}
		    					//再判断变量名称是否有重名的
		    					for (int i = 0; i < variableNames.length - 1; i++)
		    						for (int j = i + 1; j < variableNames.length; j++)
		    					{
		    						// Every pair is compared after trimming, so in f(a, b, a) the
		    						// pair i=0, j=2 matches and variable_same_error replaces any
		    						// earlier message.
		    						if (variableNames[i].trim().equals(variableNames[j].trim())){
		    							isVariableDefineGood = false;
		    							isFunctionDefineGood = false;
		    							statusMessage = r.getString(R.string.variable_same_error);
		    						}
		    					}
		    				}
		    			}
		    			//参数定义不正确且还没有其它提示信息时，才判定为输入错误
		    			if (!isVariableDefineGood && "".equals(statusMessage)){
		    				// Reached when a parameter failed but no message has been set, as on
		    				// the single-parameter path; that failure is reported here as
		    				// variable_input_error.
		    				isFunctionDefineGood = false;
		    				statusMessage = r.getString(R.string.variable_input_error);
			    			System.out.println("777");
		    			}
		    			
		    	        System.out.println("888");
					}
	    		}
	    	}
    	}
    	return isFunctionDefineGood;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//首先按照设置中的偏好对本Activity的显示状态做调整
		SharedPreferences preferences = 
				 PreferenceManager.getDefaultSharedPreferences(this);
		// The same preference handling as AddConstantActivity: the fullscreen preference sets or
		// clears both flags, and keep-screen-on is only ever added.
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
		if (preferences.getBoolean("keep_screen_on_check_box", false)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.add_function);
		
		testButton = null;
		saveButton = null;  //初始化各个按钮
		backButton = null;
		nameEditText = null;
		expressionEditText = null;
		remarkEditText = null;
		statusTextView = null;
		
		//初始化
		testButton = (Button)this.findViewById(R.id.add_function_button_test);
		saveButton = (Button)this.findViewById(R.id.add_function_button_save);
		backButton = (Button)this.findViewById(R.id.add_function_button_back);
		nameEditText = (EditText)this.findViewById(R.id.function_name_edittext);
		expressionEditText = (EditText)this.findViewById(R.id.expression_edittext);
		remarkEditText = (EditText)this.findViewById(R.id.function_remark_edittext);
		statusTextView = (TextView)this.findViewById(R.id.function_status_textview);
		
		//为按钮设定监听器
		testButton.setOnClickListener(new TestClickListener(this));
		saveButton.setOnClickListener(new SaveFunctionListener(this));
		backButton.setOnClickListener(new BackFunctionListener(this));
		
		Intent intent = getIntent();
		// A missing isAddOrModify extra means add mode. functionName keeps the edited function's
		// original text, whose part before the parenthesis validateFunction compares against so an
		// unchanged name is let through.
		addMode = intent.getBooleanExtra("isAddOrModify", true);
		functionName = intent.getStringExtra("functionName");
		nameEditText.setText(functionName);
		expressionEditText.setText(intent.getStringExtra("functionExpression"));
		remarkEditText.setText(intent.getStringExtra("functionRemark"));
		
		// Starts empty because validateFunction reports variable_input_error only while it is
		// still empty.
		statusMessage = "";
		
		//打开以及初始化函数数据保存的XML文件
		String storagePath = "/data/data/" + getPackageName() + "/XmlFiles";
		// Uses the same private XmlFiles folder as the constants, here for functions.xml.
		String fileName = "functions.xml";
		functionStore = new UpdateChecker(storagePath, fileName);
		functionStore.loadFunctions();
	}
}
