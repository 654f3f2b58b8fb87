/*
 * Static entry points that each take an Activity, run their work on that activity's UI thread and
 * forward the call to the matching kAdvManager method. When the activity is not a kAdvManager,
 * each call does nothing and reports nothing. Arguments are captured as final locals so the
 * Runnable can read them later. kAdvManagerStart also opens the shared preferences before
 * initialising the manager.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.content.Context;

public class kAdvController {
	
	//----- Basic SDK -----// 
	public static void kAdvManagerStart(final Activity activity, final String trackingID){
	    	// runOnUiThread runs the Runnable at once when already on the UI thread, otherwise
	    	// posts it to the UI queue, so these calls are safe to make from a game or plugin
	    	// thread.
	    	activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
		            	// The preferences are stored in the static Config.sharedPref before
		            	// initAdvManager runs, so that call and any later one can read them; each
		            	// start call replaces the stored reference.
		            	Config.sharedPref = activity.getSharedPreferences("kAdvData", Context.MODE_PRIVATE);
	                    ((kAdvManager)activity).initAdvManager(trackingID);
	                    }
	                }
	            });
	    }
	
	//----- Ads SDK -----//
		public static void kAdvManager_ShowAdvTop(final Activity activity) {
			// The type check happens inside the Runnable, so a non-manager activity still gets an
			// empty Runnable queued.
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showTopScene();
	                    }
	                }
	            });
		}
		
		/**
		 * Same dispatch as the top scene, forwarding to showPlayScene.
		 */
		public static void kAdvManager_ShowAdvPlay(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showPlayScene();
	                }
	            }
	        });
		}
		
		/**
		 * Forwards to showManualScene on the UI thread.
		 */
		public static void kAdvManager_ShowAdvManual(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showManualScene();
	                }
	            }
	        });
		}
		
		/**
		 * Forwards to showResultScene on the UI thread.
		 */
		public static void kAdvManager_ShowAdvResult(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showResultScene();
	                }
	            }
	        });
		}
		
		/**
		 * Forwards to showGamefeat with no arguments.
		 */
		public static void kAdvManager_ShowGamefeat(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showGamefeat();
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to showVitalifyGame with no arguments.
		 */
		public static void kAdvManager_ShowVitalifyGame(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showVitalifyGame();
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to showGameSelection with no arguments.
		 */
		public static void kAdvManager_ShowGameSelection(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showGameSelection();
	                    }
	                }
	        	});
			}
		
		/**
		 * Forwards to showAIDTtext, whose name differs from this entry point's spelling.
		 */
		public static void kAdvManager_ShowAIDText(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showAIDTtext();
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to showMrdAstaWall with no arguments.
		 */
		public static void kAdvManager_ShowMrdAstaWall(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showMrdAstaWall();
	                    }
	                }
	        	});
			}
		
		/**
		 * Forwards to showReview with no arguments.
		 */
		public static void kAdvManager_ShowReview(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showReview();
	                	}
	            	}
	        	});
			}
		
		/**
		 * The message string is passed to showTwitter unchanged; any null or empty check is left
		 * to that method.
		 */
		public static void kAdvManager_ShowTwitter(final Activity activity, final String message) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showTwitter(message);
	            		}
        			}
    			});
		}
		
		/**
		 * The message is passed to showLine unchanged, as with the Twitter call.
		 */
		public static void kAdvManager_ShowLine(final Activity activity, final String message) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showLine(message);
	                	}
	            	}
	        	});
			}
		
	//----- Analytics SDK -----// 
		public static void kAdvManager_SendViewWithIndex(final Activity activity, final int screenIdx) {
			// screenIdx is an index handed straight to sendView; this class does no range check on
			// it.
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).sendView(screenIdx);
	                	}
	            	}
	        	});
			}
		
		/**
		 * Both indexes are forwarded in the same order, category first and label second, without
		 * validation.
		 */
		public static void kAdvManager_SendEventWithIndex(final Activity activity, final int idxCategory, final int idxLabel) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).sendEvent(idxCategory, idxLabel);
	                	}
	            	}
	        	});
			}
		
		/**
		 * The score is forwarded as given to sendScore.
		 */
		public static void kAdvManager_SendScore(final Activity activity, final int score) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).sendScore(score);
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to showExitPostUp with no arguments.
		 */
		public static void kAdvManager_ShowExitPostUp(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showExitPostUp();
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to showLeaderboard with no arguments.
		 */
		public static void kAdvManager_ShowLeaderboard(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showLeaderboard();
	                	}
	            	}
	        	});
			}

		
		/**
		 * frame is handed through to showAdfurikun as is; this class never parses it.
		 */
		public static void kAdvManager_ShowAdfurikun(final Activity activity, final String frame) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).showAdfurikun(frame);
	                	}
	            	}
	        	});
			}
		
		/**
		 * Counterpart of kAdvManager_ShowAdfurikun; both go through the UI queue, so a show
		 * followed by a hide from the same thread runs in that order.
		 */
		public static void kAdvManager_HideAdfurikun(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).hideAdfurikun();
	                	}
	            	}
	        	});
			}
		
		/**
		 * Forwards to hideAll; like every call here, nothing happens if the activity is not a
		 * kAdvManager.
		 */
		public static void kAdvManager_HideAll(final Activity activity) {
			activity.runOnUiThread(new Runnable() {
	            public void run() {
	                if (activity instanceof kAdvManager) {
	                    ((kAdvManager)activity).hideAll();
	                }
	            }
	        });
		}
}
