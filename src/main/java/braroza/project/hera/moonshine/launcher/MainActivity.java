/*
 * Hosts the theme app's screens in a two-drawer activity, swapping fragments into
 * R.id.content_frame when a drawer entry is picked, when a launch intent arrives and when a
 * fragment calls back. On creation it applies the theme, requests the wallpaper manifest, and
 * shows either the license fragment or the home fragment, depending on a stored flag. The manifest
 * reply arrives in onResponse, which keeps the first category in the static node and marks
 * wallpapers ready through WallpaperBoolean. The wallpaper paths read node.wallpaperList once that
 * flag is set; until then they show a wait dialog and let onResponse open the list. Static flags
 * in WallpaperBoolean, ClickBoolean and LoadBoolean carry state between this activity and its
 * fragments, and progress dialogs shown in the pre-execute callbacks are dismissed in the matching
 * post-execute ones.
 */
package braroza.project.hera.moonshine.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import braroza.project.hera.moonshine.launcher.dialog.ChangelogDialog;
import braroza.project.hera.moonshine.launcher.dialog.ProgressDialogCrop;
import braroza.project.hera.moonshine.launcher.dialog.ProgressDialogIconRequest;
import braroza.project.hera.moonshine.launcher.dialog.settings.AppThemeDialog;
import braroza.project.hera.moonshine.launcher.fragment.AboutFrag;
import braroza.project.hera.moonshine.launcher.fragment.ContactFrag;
import braroza.project.hera.moonshine.launcher.fragment.HelpFrag;
import braroza.project.hera.moonshine.launcher.fragment.HomeFrag;
import braroza.project.hera.moonshine.launcher.fragment.IconRequestFrag;
import braroza.project.hera.moonshine.launcher.fragment.IconsFrag;
import braroza.project.hera.moonshine.launcher.fragment.LauncherFrag;
import braroza.project.hera.moonshine.launcher.fragment.LicenseFrag;
import braroza.project.hera.moonshine.launcher.fragment.SettingsFrag;
import braroza.project.hera.moonshine.launcher.fragment.WallpaperFrag;
import braroza.project.hera.moonshine.launcher.fragment.WallpaperFullFrag;
import braroza.project.hera.moonshine.launcher.fragment.drawer.AbstractNavDrawerActivity;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavDrawerActivityConfiguration;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavDrawerAdapter;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavDrawerAdapterRight;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavDrawerItem;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavMenuHeader;
import braroza.project.hera.moonshine.launcher.fragment.drawer.NavMenuItem;
import braroza.project.hera.moonshine.launcher.fragment.icons.ClickBoolean;
import braroza.project.hera.moonshine.launcher.fragment.icons.LoadBoolean;
import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;
import braroza.project.hera.moonshine.launcher.icons.core.IntentUtil;
import braroza.project.hera.moonshine.launcher.util.ApplyTheme;
import braroza.project.hera.moonshine.launcher.util.ChangeLogUtil;
import braroza.project.hera.moonshine.launcher.util.booleans.WallpaperBoolean;
import braroza.project.hera.moonshine.launcher.wallpaper.core.CurrentPixels;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NetworkUtil;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NodeCategory;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NodeWallpaper;
import braroza.project.hera.moonshine.launcher.wallpaper.core.OnFragmentClickListener;
import braroza.project.hera.moonshine.launcher.wallpaper.core.RestClient;
import braroza.project.hera.moonshine.launcher.wallpaper.core.RestClientHandler;
import braroza.project.hera.moonshine.launcher.wallpaper.core.crop.Crop;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the manifest REST reply, the theme dialog, wallpaper list clicks and the background
 * tasks of the full-wallpaper and icon-request fragments. Those fragments report back here, and
 * this activity decides which fragment comes next.
 */
public class MainActivity extends AbstractNavDrawerActivity implements RestClientHandler.OnRestResponseHandler, AppThemeDialog.AlertPositiveListener_app_theme,
	OnFragmentClickListener, WallpaperFullFrag.TaskCallbacks, IconRequestFrag.TaskCallbacks {
	  
	/**
	 * Shown while the manifest is being fetched, and dismissed in onResponse by the instance that
	 * is still current.
	 */
	private ProgressDialog wallpaperWait;
	/**
	 * Shown by onPreExecuteExportWall and dismissed by onPostExecuteExportWall. The dismiss call
	 * has no null check, so the pre callback must have run on this same instance first.
	 */
	private ProgressDialog wallpaperCrop;
	/**
	 * Horizontal progress dialog for a wallpaper download, set in percent by
	 * onProgressUpdateLoadWall.
	 */
	private ProgressDialog wallpaperLoading;
	/**
	 * Latest created instance. onResponse compares it with this to tell whether a reply belongs to
	 * the activity that is on screen now.
	 */
	public static Activity activity;
	/**
	 * In this class it is assigned only on the unlicensed branch of onCreate, so getHandler
	 * returns null after a licensed start.
	 */
	public static Handler mHandler;
	/**
	 * Every fragment swap and every progress dialog fragment in this class goes through this
	 * manager.
	 */
	private FragmentManager fm = getSupportFragmentManager();
	private final String TAG = "MainActivity";
	/**
	 * Bundle key under which onSaveInstanceState stores node and onCreate reads it back.
	 */
	private final String KEY_LIST_DATA = "list_cache";
	/**
	 * First category of the manifest. It is static, so it outlives a recreated activity, and every
	 * path that opens WallpaperFrag reads its wallpaperList.
	 */
	public static NodeCategory node;
	/**
	 * Full category list from the last manifest reply; only entry 0 is used here.
	 */
	public ArrayList<NodeCategory> mDataCat;
	/**
	 * Set by the first back press and cleared by a delayed Runnable two seconds later; a second
	 * press inside that window exits.
	 */
	boolean doubleBackToExitPressedOnce = false;
	
	/**
	 * ApplyTheme runs before super.onCreate, so the theme is in place before the base drawer
	 * activity does its own setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		
		ApplyTheme.applyThemeMain(this);
		
		super.onCreate(savedInstanceState);
		
        //Start Crashlyics
        Crashlytics.start(this);
        
        // Assigned before the manifest request starts, so the check in onResponse sees this
        // instance as current when the reply arrives.
        activity = this;
        
        //Load wallpaper manifest
        loadData();
        
		// The license flag lives in the "PREFERENCE" file, which is separate from the file named
		// after theme_title that changelogPopup reads.
		final SharedPreferences sharedPrefs = getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE); 
		Boolean LicenseBool = sharedPrefs.getBoolean("license_check", false);
  		// While license_check is false, the license fragment fills the frame, and the changelog
  		// and home screen are skipped. savedInstanceState is not consulted on this branch.
  		if(!LicenseBool){
  			mHandler = new Handler();
  			
  			//Start LicenseFrag Frag
        	fm.beginTransaction().replace(R.id.content_frame, new LicenseFrag(), "LicenseFrag").commit();;
		} else {
			// A fresh start runs the changelog check and shows Home. A recreation leaves the
			// restored fragment in place and only reloads node from the bundle.
			if (savedInstanceState == null) { 
					Log.i(TAG, "savedInstanceState is null");
					changelogPopup();
					
					//Start HomeFrag Frag
					fm.beginTransaction().replace(R.id.content_frame, new HomeFrag(), "HomeFrag").commit();
					// Position 1 in the left list is Home, because index 0 of the menu array built
					// in getNavDrawerConfiguration is the header.
					mDrawerListLeft.setItemChecked(1, true);
					
			} else {
					Log.i(TAG, "savedInstanceState not null");  
					// Null when node was still null at save time, since onSaveInstanceState only
					// writes it when it is set.
					node = (NodeCategory)savedInstanceState.get(KEY_LIST_DATA);
			}
		}
  		
  		//Handle the launching intent
  		handleIntent(getIntent());
        
	}
	
	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		//GA
		super.onStart();
		// Sends an app-view hit named MainActivity to Google Analytics on each start.
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", "MainActivity").build());
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
        // onCreate also calls handleIntent, so a launch intent and an intent delivered later to
        // the running instance take the same path.
        handleIntent(intent);
    }
	
	@SuppressWarnings("deprecation")
	private void handleIntent(Intent intent) {
		Log.i(TAG, "handleIntent");
        String action = intent.getAction();
        
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
        	
        	Log.i(TAG, "ACTION_VIEW");
        	
            //Get URI from intent
            Uri uri = intent.getData();
            // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
            Cursor cursor = managedQuery(uri, null, null, null, null);

            //If the user comes from icon fragment
            if(ClickBoolean.getValue()){
            	
            	Log.i(TAG, "ClickBoolean = true");
            	
            	//Check for cursor gathering data info 
        		if( cursor != null ){
        			 // The chosen suggestion is expected as the first row, since the result of
        			 // moveToFirst is not checked before reading.
        			 cursor.moveToFirst();

            		//Read the icon resource id from the suggestion
        			 Integer selectedIcon = cursor.getInt(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
            		Log.i(TAG + "List Click URI", String.valueOf(selectedIcon));

            		//End With Icon
            		IntentUtil.endWithIcon(this, selectedIcon);
        		}
        		
        	} else {
        		
        		//Return Toast 
        		Toast.makeText(this, "To select icons from search you need to "
        				+ "choose \"Select Picture\" when changing icons on homescreen", Toast.LENGTH_LONG).show();
        		
        	}
            
        }
        
        // Cleared for every intent, so the flag is true only while a set-wallpaper intent is being
        // handled.
        WallpaperBoolean.setWallpaperAction(false);
        
        // This unbraced if covers only the set-wallpaper block; the pick block below has its own
        // null guard.
        if(action != null)
        if (action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
        	
        	WallpaperBoolean.setWallpaperAction(true);
        	
        	Log.i(TAG, "ACTION_SET_WALLPAPER");
        	
        	// When the manifest has already arrived, the list opens at once from the cached node.
        	// Position 3 in the left drawer is Wallpaper (header at 0, Home 1, Apply 2).
        	if(WallpaperBoolean.getWallpaperReady()){
        			
        			Fragment walls = new WallpaperFrag();
				    Bundle args = new Bundle(1);
				    args.putSerializable("WallpaperFrag_data", node.wallpaperList);
				    walls.setArguments(args);
				    
				    //Start WallpaperFrag Frag
				    fm.beginTransaction().replace(R.id.content_frame, walls, "WallpaperFrag").commit();
				    setTitle(getResources().getString(R.string.wallpaper_title));
				    mDrawerListLeft.setItemChecked(3, true);
        		
        	} else {
        		
        		// Without a network no request is made, and only a dialog is shown; its button
        		// just logs an analytics event.
        		if(!NetworkUtil.getNetworkState(this)){
    	
		    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    		alert.setTitle("No Connection Found.");
		    		alert.setMessage("Wallpapers are stored on Cloud Server. Please connect to the internet and try again");
		    		alert.setIcon(R.drawable.theme_icon);
		
		    		alert.setPositiveButton("Okay", 
		    			     new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int id) {
		    				
		    				ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action",
											"apply_wallpaper", "No Internet", null).build());
		    				
		    			}
		    		});
		    			
		    		alert.show();
        		
        		} else {
        			// A request from onCreate may still be pending, so two replies can arrive;
        			// whichever comes first opens the list.
        			loadData();
        			
        			//Set Boolean to Loading
        			WallpaperBoolean.setWallpaperLoad(false);
		    		
		    		// Not cancelable, so it stays up until onResponse dismisses it.
		    		wallpaperWait = new ProgressDialog(this);
		    		wallpaperWait.setMessage("Initializing Wallpapers");
		    		wallpaperWait.setCancelable(false);
		            wallpaperWait.show();
        			
        		}
        		
        	}
			
        }
        
        // Covers the system picker actions and a launcher icon-pick action. Both branches open
        // IconsFrag at drawer position 4 and set ClickBoolean, so a later search VIEW intent
        // returns the chosen icon instead of showing the toast.
        if(action != null){
        if (action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) 
        		|| action.equalsIgnoreCase(Intent.ACTION_PICK)
        		|| action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON")) {
        	
        	Log.i(TAG, "ACTION_PICK");
        	
        	// The branches differ only in raising LoadBoolean, which happens when IconLoad has no
        	// app icon list yet.
        	if(IconLoad.getIconsApps() == null){
        		
        		LoadBoolean.setValue(true);
        		
        		//Start IconsFrag Frag
        		fm.beginTransaction().replace(R.id.content_frame, new IconsFrag(), "IconsFrag").commit();
        		setTitle(getResources().getString(R.string.icon_title));
				mDrawerListLeft.setItemChecked(4, true);
				
				//Say we are coming from the icon intent
				ClickBoolean.setValue(true);
        		
        	} else {
        		
        		//Start IconsFrag Frag
        		fm.beginTransaction().replace(R.id.content_frame, new IconsFrag(), "IconsFrag").commit();
        		setTitle(getResources().getString(R.string.icon_title));
				mDrawerListLeft.setItemChecked(4, true);
				
				//Say we are coming from the icon intent
				ClickBoolean.setValue(true);
        		
        	}
        	
        }
        }
        
        
    }
	
	
	/**
	 * node is static, but it is also written to the bundle so a recreated process can read it back
	 * in onCreate. Nothing is written while node is still null.
	 */
	@SuppressWarnings("null")
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
        
        // save wallpaper node to bundle
        if(node != null){
            outState.putSerializable(KEY_LIST_DATA, node);
        }

        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Left ids run 101–106 and right ids 201–206, and onNavItemSelected switches on these numbers,
	 * so a new entry needs a matching case. Each array starts with a header, so list positions
	 * match id minus 100 on the left; for example, Icons is id 104 at position 4.
	 */
	@Override
	protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
		Log.i(TAG, "getNavDrawerConfiguration");
		
		//LEFT NAV_DRAWER
	    NavDrawerItem[] menu = new NavDrawerItem[] {
	      NavMenuHeader.create(1, "Header"),
	      NavMenuItem.create(101, "Home", ApplyTheme.getDrawer_home(),true, this), 
	      NavMenuItem.create(102, "Apply", ApplyTheme.getDrawer_apply(), true, this), 
	      NavMenuItem.create(103, "Wallpaper", ApplyTheme.getDrawer_wallpaper(),true, this), 
	      NavMenuItem.create(104, "Icons", ApplyTheme.getDrawer_icons(),true, this), 
	      NavMenuItem.create(105, "Request Icons", ApplyTheme.getDrawer_request(),true, this), 
	      NavMenuItem.create(106, "Help", ApplyTheme.getDrawer_help(),true, this)};
	    
	  //RIGHT NAV_DRAWER
	    NavDrawerItem[] menu_right = new NavDrawerItem[] {
	      NavMenuHeader.create(1, "Header"),
	      NavMenuItem.create(201, "Contact", ApplyTheme.getDrawer_contact(),true, this), 
	      NavMenuItem.create(202, "About", ApplyTheme.getDrawer_about(),true, this), 
	      NavMenuItem.create(203, "Settings", ApplyTheme.getDrawer_settings(),true, this),
	      NavMenuItem.create(204, "Rate Theme", ApplyTheme.getDrawer_rate(),true, this),
	      NavMenuItem.create(205, "More Themes", ApplyTheme.getDrawer_more(),true, this),
	      NavMenuItem.create(206, "Comments", ApplyTheme.getDrawer_comments(),true, this)};

	    // The same arrays passed to setNavItems and setNavItemsRight also back the two adapters,
	    // so the displayed rows and the id lookup stay in step.
	    NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
	    
	    navDrawerActivityConfiguration.setMainLayout(R.layout.activity_drawer);
	    navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
	    navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
	    navDrawerActivityConfiguration.setRightDrawerId(R.id.right_drawer);
	    navDrawerActivityConfiguration.setNavItems(menu);
	    navDrawerActivityConfiguration.setNavItemsRight(menu_right);
	    navDrawerActivityConfiguration.setDrawerShadow(R.drawable.app_drawer_shadow);
	    navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.theme_title);
	    navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.theme_title);
	    navDrawerActivityConfiguration.setBaseAdapter(
	      new NavDrawerAdapter(this, R.layout.activity_drawer_item_left, menu ));
	    navDrawerActivityConfiguration.setBaseAdapterRight(
				      new NavDrawerAdapterRight(this, R.layout.activity_drawer_item_right, menu_right ));

	    return navDrawerActivityConfiguration;
		
	}
	
	@Override
	public void onNavItemSelected(int id) {
		Log.i(TAG, "onNavItemSelected");
	  
		// Asks for the options menu to be rebuilt for the screen about to be shown.
		invalidateOptionsMenu();
	  
	  // Every destination except 103 clears WallBackPressed, so back on any other screen uses the
	  // double-press exit instead of returning to the wallpaper list.
	  switch (id) {
	  		//FIRST GROUP
		  	
	        case 101:      
	        	
				//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
	        	
	    		//Start HomeFrag Frag
	    		Fragment welcome = new HomeFrag();
			    fm.beginTransaction().replace(R.id.content_frame, welcome, "HomeFrag").commit();
			    
			    break;
			    
	        case 102:      
				
				//Set Boolean to False
	        	WallpaperBoolean.setWallBackPressed(false);
	        	
	        	//Start LauncherFrag Frag
	    		Fragment apply = new LauncherFrag();
			    fm.beginTransaction().replace(R.id.content_frame, apply, "LauncherFrag").commit();
			    
			    break;
			    
	        case 103:
    
	    		// Same no-network dialog and analytics event as the set-wallpaper intent path.
	    		if(!NetworkUtil.getNetworkState(this)){
	        	
		    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    		alert.setTitle("No Connection Found.");
		    		alert.setMessage("Wallpapers are stored on Cloud Server. Please connect to the internet and try again");
		    		alert.setIcon(R.drawable.theme_icon);
		
		    		alert.setPositiveButton("Okay", 
		    			     new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int id) {
		    				
		    				ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action",
											"apply_wallpaper", "No Internet", null).build());
		    				
		    			}
		    		});
		    			
		    		alert.show();
	        		
	        	} else {
	        		
	        		// The ready flag is set by onResponse. Until then a new request is sent, and
	        		// the wait dialog holds the screen until the reply opens the list.
	        		if(!WallpaperBoolean.getWallpaperReady()){
	        			
	        			Log.i(TAG, "!wallpaperReady");
	        			
	        			 loadData();
	        			
	        			//Set Boolean to Loading
	        			WallpaperBoolean.setWallpaperLoad(false);
			    		
			    		wallpaperWait = new ProgressDialog(this);
			    		wallpaperWait.setMessage("Initializing Wallpapers");
			    		wallpaperWait.setCancelable(false);
			            wallpaperWait.show();
	        			
	        		} else {
	        			
	        			Log.i(TAG, "wallpaperReady");
	        			
					    Fragment walls = new WallpaperFrag();
					    Bundle args = new Bundle(1);
					    args.putSerializable("WallpaperFrag_data", node.wallpaperList);
					    walls.setArguments(args);    
					    
					    //Start WallpaperFrag Frag
					    fm.beginTransaction().replace(R.id.content_frame, walls, "WallpaperFrag").commit();
	        			
	        		}
	        		
	        	}
					    
			    break;

	        case 104:
        		//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
				
				//Start IconsFrag Frag
        		fm.beginTransaction().replace(R.id.content_frame, new IconsFrag(), "IconsFrag").commit();
        		
			    break;
    
	        case 105:
        		//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
        		
				//Start IconRequestFrag Frag
        		fm.beginTransaction().replace(R.id.content_frame, new IconRequestFrag(), "IconRequestFrag").commit();
        		
			    break;
		        
	        case 106:         	
	        	
	        	//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
	        	
				//Start HelpFrag Frag
		    	fm.beginTransaction().replace(R.id.content_frame, new HelpFrag(), "HelpFrag").commit();
		    	
			    break;
			   
		  //SECOND GROUP
	        
	        case 201: 
	        	
	        	//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
				
	        	//Start ContactFrag Frag
		    	fm.beginTransaction().replace(R.id.content_frame, new ContactFrag(), "ContactFrag").commit();
		    
			    break;
			    
	        case 202: 
	        	//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
	        	
				//Start AboutFrag Frag
		    	fm.beginTransaction().replace(R.id.content_frame, new AboutFrag(), "AboutFrag").commit();
   		   
			    break;
			    
	        case 203: 
        		//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
	        	
	        	//Start Settings Frag
	    		fm.beginTransaction().replace(R.id.content_frame, new SettingsFrag(), "SettingsFrag").commit();
	    
				break;

			case 204:

				//Set Boolean to False
				WallpaperBoolean.setWallBackPressed(false);
				
				Intent rate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
				
				try {
					startActivity(rate);
				} catch (android.content.ActivityNotFoundException anfe) {
					Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			case 205:
					
					//Set Boolean to False
			        WallpaperBoolean.setWallBackPressed(false);
			               
			            // Web page of the developer listing, built from the authorName string
			            // resource.
			            Intent more = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.authorName)));
			            
			            try {
			    			startActivity(more);
			    		} catch (android.content.ActivityNotFoundException anfe) {
			    			Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			    		}
			    		
				break;
				
			case 206:  
				
				//Set Boolean to False
		        WallpaperBoolean.setWallBackPressed(false);
                
               // Target comes from the app_comments string resource; the failure toast text is the
               // same as for the store links.
               Intent comments = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.app_comments)));
               
               try {
   					startActivity(comments);
   				} catch (android.content.ActivityNotFoundException anfe) {
   					Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
   				}
   				
                break;
			   
     }

	}

	/**
	 * Reapplies the theme each time the activity returns to the foreground, after the base class's
	 * resume work.
	 */
	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		
		//On Resume
		super.onResume();
		
		//Theme Check
		ApplyTheme.applyThemeMain(this);
		
	}
	
	@Override
    public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
		
		// When WallBackPressed is true, back rebuilds the wallpaper list from node and clears the
		// flag instead of leaving the activity.
		if(WallpaperBoolean.getWallBackPressed()){
			
			onWallpaperClosed();
			
			WallpaperBoolean.setWallBackPressed(false);
			
			} else {
        	
                // For example, a press at 0 ms shows the toast and sets the flag. A second press
                // before 2000 ms calls super and exits. A press after the Runnable has cleared the
                // flag starts over.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getResources().getString(R.string.back_twice), Toast.LENGTH_SHORT).show();

                // Created on the main thread, so the reset Runnable runs on the main looper
                // alongside the back handling.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;                       
                    }
                }, 2000);
            }
		
	}
	
	/**
	 * Only stores the chosen position through ApplyTheme; the activity is not recreated here.
	 */
	public void onPositiveClick_app_theme(int position) {
		Log.i(TAG, "onPositiveClick_app_theme");
		
		//Save Pos into SharedPreferences
		ApplyTheme.setSharedPref(MainActivity.this, position);

	    }
	
	//Check Changelog
	private void changelogPopup(){
		Log.i(TAG, "changelogPopup");
		
		//SharedPreferences
		 SharedPreferences sharedPrefs = getSharedPreferences(getResources().getString(R.string.theme_title), Activity.MODE_PRIVATE);
		     
		 //Returns current version
		 int version_back  = ChangeLogUtil.checkBuild(this, sharedPrefs);
		 
		 //Is it our currently installed version? Show pop if not
		 if(version_back == 0){
			 
			 //New Changelog Dialog
			ChangelogDialog dialog = new ChangelogDialog();
			// On the changelog branch, the left drawer is opened together with the dialog.
			dialog.show(fm, "Dialog");
			
			mDrawerLayout.openDrawer(mDrawerListLeft);
			 
		 }	 
	}
	
	/**
	 * Returns null unless some instance took the unlicensed branch of onCreate.
	 */
	public static Handler getHandler() {
		
	  return mHandler;
	  
	}
	
	/**
	 * Id 1 means retry: its positive button puts LicenseFrag back. Any other id offers buying,
	 * which opens the market page and finishes. Quit or cancel finishes in both cases.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	  final boolean bRetry = id == 1;
	  return new AlertDialog.Builder(this)
	      .setTitle(R.string.unlicensed_dialog_title)
	      .setIcon(R.drawable.theme_icon)
	      .setMessage(bRetry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
	      .setPositiveButton(bRetry ? R.string.retry_button : R.string.buy_button, new DialogInterface.OnClickListener() {
	        // The listener's own copy of bRetry; it holds the same value as the captured final.
	        boolean mRetry = bRetry;
	        public void onClick(DialogInterface dialog, int which) {
	          if ( mRetry ) {
					fm.beginTransaction().replace(R.id.content_frame, new LicenseFrag(), "LicenseFrag").commit();;
	          } else {
	            startActivity(new Intent(Intent.ACTION_VIEW,
	                Uri.parse("http://market.android.com/details?id=" + getPackageName())));
	            finish();
	          }
	        }
	      })
	      .setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	          finish();
	        }
	      })
	      .setOnCancelListener(new DialogInterface.OnCancelListener() {
	        public void onCancel(DialogInterface dialog) {
	          finish();
	        }
	      })
	      .create();
	}
	
	public void loadData(){
        Log.i(TAG, "loadData");

        String manifestURL = getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        // A null, empty or malformed URL skips the request without a message, so onResponse is not
        // called and the ready flag keeps its value.
        if (manifestURL!=null && URLUtil.isValidUrl(manifestURL)) {
        	Log.i(TAG, "good url");
            // The handler is given this activity as its OnRestResponseHandler, and onResponse is
            // that interface's callback.
            RestClientHandler restHandler = new RestClientHandler(MainActivity.this);
            RestClient.get(MainActivity.this, manifestURL, restHandler);
            Log.i(TAG, "rest client gone");
        }
       
   }
	
	public void onResponse(ArrayList<NodeCategory> response) {
        Log.i(TAG, "onResponse");
        
        this.mDataCat = response;
        // Expects at least one category, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        node = mDataCat.get(0);
        
        //Set boolean to true
        WallpaperBoolean.setWallpaperReady(true);
        
        // WallpaperLoad is false only when a caller showed wallpaperWait and is waiting for this
        // response. That caller's list is opened here by the current instance, and the flag is set
        // back to true so a second response does not open it again. A response to an instance that
        // was replaced, as on rotation, is left to the current one.
        if(!WallpaperBoolean.getWallpaperLoad() && activity == this){
        	
        	Log.i(TAG, "!wallpaperLoad");
        	
        	// The dialog is not dismissed while the activity is finishing. An instance created
        	// after the wait began has no dialog of its own.
        	if(!isFinishing() && wallpaperWait != null){
        		wallpaperWait.dismiss();
        	}
        	
        	//Mark wallpapers as loaded
			WallpaperBoolean.setWallpaperLoad(true);
		    
		    Fragment walls = new WallpaperFrag();
		    Bundle args = new Bundle(1);
		    args.putSerializable("WallpaperFrag_data", node.wallpaperList);
		    walls.setArguments(args);    
		    
		    //Start WallpaperFrag Frag
		    fm.beginTransaction().replace(R.id.content_frame, walls, "WallpaperFrag").commitAllowingStateLoss();
        	
        }
        
    }
	
	/**
	 * Returns false, which reports the selection as not handled.
	 */
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}

	/**
	 * The parameter shadows the static node. The NodeWallpaper passed in goes to
	 * WallpaperFullFrag, and the static category is left unchanged.
	 */
	@Override
	public void onWallpaperSelected(NodeWallpaper node) {
		Log.i(TAG, "onWallpaperSelected");
		
		//Open Fragment with Info
	    Fragment walls = new WallpaperFullFrag();
	    Bundle args = new Bundle(1);
	    args.putSerializable("wallpaper_fragment_data", node);
	    walls.setArguments(args);    
	    
	    //Start WallpaperFullFrag
	    fm.beginTransaction().replace(R.id.content_frame, walls, "WallpaperFullFrag").commit();
	    
	}
	
	/**
	 * Rebuilds the list from the static node, so node must already hold a category when the full
	 * view closes or back is pressed.
	 */
	@Override
	public void onWallpaperClosed() {
		Log.i(TAG, "onWallpaperClosed");
		
	    Fragment walls = new WallpaperFrag();
	    Bundle args = new Bundle(1);
	    args.putSerializable("WallpaperFrag_data", node.wallpaperList);
	    walls.setArguments(args);
	    
	    //Start WallpaperFrag Frag
	    fm.beginTransaction().replace(R.id.content_frame, walls, "WallpaperFrag").commit();
	    
	}
	
	@Override
	public void onDestroy() {
        Log.i(TAG, "onDestroy");
		
		super.onDestroy();
		
	  }
	
	@Override
	public void onPreExecuteApplyWall() {
		Log.i(TAG, "onPreExecuteApplyWall");
	    
		//Show Crop Spinner
		ProgressDialogCrop fragment = new ProgressDialogCrop();
		fragment.show(fm, "DIALOG_CROP");
		// Right after show the dialog may not exist yet, because the fragment transaction has not
		// run; touch-outside is disabled only when it does.
		if(fragment.getDialog() != null){
			fragment.getDialog().setCanceledOnTouchOutside(false);
		}
		
	}
	
	@Override
	public void onPostExecuteApplyWall(List<Uri> picUri) {
		Log.i(TAG, "onPostExecuteApplyWall");	
	    
	    // Found by tag rather than kept in a field, so a dialog recreated after rotation is still
	    // dismissed.
	    ProgressDialogCrop cropDialog = (ProgressDialogCrop)fm.findFragmentByTag("DIALOG_CROP"); 
        if (cropDialog != null)  {
            cropDialog.dialogDismiss(); 
        } 
        
        // Index 0 is the downloaded source image, and index 1 is where the crop writes its result.
        Uri originalPic =  picUri.get(0);
        // Aspect and maximum size both come from CurrentPixels. For example, 1080 by 1920 gives a
        // 9:16 crop capped at 1080 by 1920.
        Uri croppedPic =  picUri.get(1);
        
        //Start Crop
        new Crop(originalPic).output(croppedPic).withAspect(CurrentPixels.getWidth(), 
        		CurrentPixels.getHeight()).withMaxSize(CurrentPixels.getWidth(), 
        				CurrentPixels.getHeight()).start(MainActivity.this);        
        
	}
	
	@Override
	public void onPreExecuteIconRequest() {
		Log.i(TAG, "onPreExecuteIconRequest");
	    
		//Show icon request spinner
		ProgressDialogIconRequest fragment = new ProgressDialogIconRequest();
		fragment.show(fm, "DIALOG_ICON");
		if(fragment.getDialog() != null){
			fragment.getDialog().setCanceledOnTouchOutside(false);
		}
		
	}
	
	@Override
	public void onPostExecuteIconRequest(StringBuilder result) {
		Log.i(TAG, "onPostExecuteIconRequest");	
	    
	    ProgressDialogIconRequest iconDialog = (ProgressDialogIconRequest)fm.findFragmentByTag("DIALOG_ICON"); 
        if (iconDialog != null)  {
            iconDialog.dialogDismiss(); 
        } 
        
    	//Start intent to send email
    	Intent email = new Intent(Intent.ACTION_SEND);
    	// The zip name joins the device name and OS release with a dash; for example, device d on
    	// release 4.4 gives SAVE_LOC2/d-4.4.zip. The archive is expected at that path.
    	Uri uri = Uri.parse("file://" + IconRequestFrag.SAVE_LOC2 + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        String[] addresses = {getString(R.string.app_email)};
        email.setType("application/zip");
        email.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        email.putExtra(android.content.Intent.EXTRA_EMAIL, addresses);
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Icon Request for " + getString(R.string.app_name));
        email.putExtra(android.content.Intent.EXTRA_TEXT, result.toString()); 
            
            // NEW_TASK lets the chooser start the mail app in its own task.
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
            	// A missing mail client is logged to Crashlytics as a non-fatal exception as well
            	// as shown to the user.
            	Crashlytics.logException(ex);
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        
	}

	@Override
	public void onPreExecuteExportWall() {
		Log.i(TAG, "onPreExecuteExportWall");

		//Show progress dialog
		wallpaperCrop = new ProgressDialog(this);
		wallpaperCrop.setMessage("Grabbing Wall From Cloud");
		wallpaperCrop.setCancelable(false);
		wallpaperCrop.show();
		
	}

	@Override
	public void onPostExecuteExportWall(File picUri) {
		Log.i(TAG, "onPostExecuteExportWall");
		
		// Relies on onPreExecuteExportWall having created the dialog on this instance.
		wallpaperCrop.dismiss();
		
		Toast.makeText(this, "Wallpaper Saved To, " + picUri.toString() + "!", Toast.LENGTH_LONG).show();
		
	}

	@Override
	public void onPreExecuteLoadWall() {
		Log.i(TAG, "onPreExecuteLoadWall");
		
		//Show download progress dialog
		wallpaperLoading = new ProgressDialog(this);
		wallpaperLoading.setMessage("Grabbing Wall From Cloud");
		wallpaperLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		wallpaperLoading.setProgress(0);
		wallpaperLoading.setCancelable(false);
		wallpaperLoading.show();
		
	}

	@Override
	public void onProgressUpdateLoadWall(int current, int total) {
		// Float math avoids int overflow of 100 * current for large byte counts. For example, 512
		// of 2048 gives 25. A total of 0 makes the quotient NaN or infinite, which Math.round
		// turns into 0 or Integer.MAX_VALUE.
		wallpaperLoading.setProgress(Math.round(100.0f * current / total));
	}

	@Override
	public void onPostExecuteLoadWall() {
		Log.i(TAG, "onPostExecuteLoadWall");
		
		wallpaperLoading.dismiss();
		
	}
	
}
