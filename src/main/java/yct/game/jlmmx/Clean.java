/*
 * Bridges the native cocos2dcpp game to the GameInterface billing and exit SDK through static
 * methods and callbacks. onCreate must run first: it stores the activity in ac and initializes the
 * SDK, and every later call uses ac. A purchase runs Pay, which starts doBilling on a worker
 * thread with the pay code for that point. The SDK then calls payCallback, which passes the
 * outcome back to native code through payCallBack. The back key path, onkeydang, opens the SDK
 * exit dialog, and Setyanse passes the SDK music setting to native code.
 */
package yct.game.jlmmx;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Clean extends Cocos2dxActivity 
{
 /**
  * Set in onCreate; Pay, payCallback and exitGame all read it, so they need onCreate to have run
  * first.
  */
 public static Activity ac;
 public static int Isexit;
 
 public static int PayId=0;
 /**
  * Holds the 1-based point of the latest Pay call, which payCallback reports back, so a second Pay
  * before the first result arrives replaces it.
  */
 public static int PayPoint;
 public static int Payprice;
 private static ApplicationInfo appInfo_yj;
 private static String TDGAId_yj;
 private static String TDGAorderId_yj="";
 
 /**
  * Indexed in the same order as PAY_CODE, so point N is entry N-1 in both arrays.
  */
 public static final String[] PAY_NAME = 
     { 
                "购买100钻石" ,     
                "购买250钻石",
                "购买888钻石",
                "购买1999钻石",
                "购买8888金币",
                "购买28888金币",
                "购买99999金币",
                "体验礼包" ,     
                "特惠礼包",
                "暑假大礼包",
                "购买10体力",
                "购买30体力",
                "购买无限体力"
     };   
     
     
     /**
      * Point N bills with PAY_CODE[N-1], so point 3 bills with "003".
      */
     public static final String[] PAY_CODE = 
     {       
                "001", 
                "002",
                "003",
                "004",
                "005",
                "006",
                "007",
                "008",
                "009",
                "010",
                "011",
                "012",
                "013"
     };

     /**
      * Loads the native library when the class loads, before any native method here can be called.
      */
     static
     {
     System.loadLibrary("cocos2dcpp");
     }
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         
         ac=Clean.this;
         Isexit=0;
         //初始化操作
         GameInterface.initializeApp(this);
        
     }
    
    /**
     * Points 1 to 13 each set Payprice, so point 4 gives 8. Any other point leaves Payprice as it
     * was and makes PAY_CODE[Point-1] go out of range inside the worker thread.
     */
    public static void Pay(int Point)
    {     
     	PayPoint=Point;
     	if (Point==1)
    	{
     		Payprice=1;
    	}
    	else if (Point==2)
    	{
    		Payprice=2;
    	}
    	else if (Point==3)
    	{
    		Payprice=4;
    	}
    	else if (Point==4)
    	{
    		Payprice=8;
    	}
    	else if (Point==5)
    	{
    		Payprice=1;
    	}
    	else if (Point==6)
    	{
    		Payprice=2;
    	}
    	else if (Point==7)
    	{
    		Payprice=6;
    	}
    	else if (Point==8)
    	{
    		Payprice=1;
    	}
    	else if (Point==9)
    	{
    		Payprice=6;
    	}
    	else if (Point==10)
    	{
    		Payprice=8;
    	}
    	else if (Point==11)
    	{
    		Payprice=1;
    	}
    	else if (Point==12)
    	{
    		Payprice=2;
    	}
    	else if (Point==13)
    	{
    		Payprice=6;
    	}
    	
       	 new Thread(new Runnable() {
			          public void run() {
		     // Gives the worker thread a Looper so the SDK can post to it. loop() then blocks and
		     // keeps the thread alive.
		     Looper.prepare();
		     GameInterface.doBilling(ac, true, true, PAY_CODE[PayPoint-1], null, payCallback); 
    	     Looper.loop();
			           }
			          }).start();
    	  
    } 
    static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() 
	{              
		@Override              
	          public void onResult(int resultCode, String billingIndex, Object obj)
	          {              
				 String result = "";              
				 switch (resultCode) 
				 {              
		 			case 1:              
		 				 // Result code 1 with obj "10" is a timeout and reports (-1,-1). Any other
		 				 // obj counts as success and reports (1, PayPoint).
		 				 if("10".equals(obj.toString())){              
		 					result = "短信计费超时";              
		 					Log.d("tagBillingResult", result);
		 					payCallBack(-1,-1);
		 				 }else{              
		 					result = "购买道具：[" + billingIndex+ "] 成功！";        
		 					Log.d("tagBillingResult", result);
		 					payCallBack(1,PayPoint);
		 				 }              
		 				 break;              
		 			case 2:              
		 				 result = "购买道具：[" + billingIndex + "] 失败！";
		 				 // Failure and cancel both report (-1,0), so native code cannot tell them
		 				 // apart.
		 				 payCallBack(-1,0);
		 				 break;              
		    		default:
		 				result = "购买道具：[" + billingIndex + "] 取消！";
		 				payCallBack(-1,0);
		 				 break;
				}
				Toast.makeText(ac, result, Toast.LENGTH_SHORT).show();
	         }              
	};
	
	public static native void payCallBack(int result,int point);
	
   
    public static void onkeydang()
    {
    	Log.d("keyback", "onkeydang1");
    	exitGame();
    	Log.d("keyback", "onkeydang2");
    }
    
    private static void exitGame() 
    {        
    	     	
    	GameInterface.exit(ac, new GameInterface.GameExitCallback() 
		{                   
			   @Override                    
			   public void onConfirmExit() //确定退出                   
			   {
			 			
				      ac.finish();                                                             
				      System.exit(0);
				      Log.d("keyback", "onConfirmExit");     
			   }                
			   @Override                 
			   public void onCancelExit() //取消退出                 
			   {                      
			            Toast.makeText(ac, "取消退出", Toast.LENGTH_SHORT).show();
			   }           
	     });           
	 }  
    
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	
    	// RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    
    
    public static void Setyanse()
    {
    	 // Reads the music flag from the SDK and passes it straight to native sColor.
    	 sColor(GameInterface.isMusicEnabled());
    }
    public static native void sColor(boolean musicEnabled);
   
    
    @Override
    protected void onDestroy() {
            super.onDestroy();
    }
  
   
}
