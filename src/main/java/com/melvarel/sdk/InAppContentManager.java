/*
 * Fetches in-app contents from the /IAC web service, caches them per category, and serves filtered
 * lists of them. fetchContents and loadContents both have CacheManager load the stored contents
 * first and then act in its callback. fetchContents asks the InAppManager base whether a refresh
 * is due. On a good response it replaces the whole cache, saves it, and announces per-category
 * counts through a local broadcast and a LiveEvent. Image downloads start while the response is
 * parsed, and each successful one saves the cache again.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

class InAppContentManager extends InAppManager {

    public InAppContentManager() {
        super("SMInAppContent");
    }

    // Filter the given contents depending on the given type of content and number
    public static ArrayList filterContents(ArrayList contents, SMContentType contentType, int contentCount){
        ArrayList filteredContents = new ArrayList();
        long now = System.currentTimeMillis();
        int contentsSize = contents.size();
        int j = 0;
        int i = 0;
        while ((contentCount == -1 || j < contentCount) && i < contentsSize) {
            SMInAppContent content = (SMInAppContent)contents.get(i);
            if (content.type.equals(contentType)) {
                long expirationDate = content.expirationDate;
                if (expirationDate == 0 || expirationDate > now) {
                    if (content.displayMode == SMInAppContent.DisplayMode.UntilReplaced || !content.seen || content.firstSeenInSession) {
                        filteredContents.add((SMInAppContent) contents.get(i));
                        j++;
                    }
                }
            }
            i++;
        }

        return filteredContents;
    }

    /**
     * Reads the in-memory cache as it stands, without loading it first as loadContents does; a
     * missing category gives an empty list rather than null.
     */
    public static ArrayList getContents(String category, SMContentType contentType, int contentCount) {
        ArrayList<SMInAppContent> contents = null;
        CacheManager cacheManager = SMManager.getInstance().getCacheManager();
        if (cacheManager.inAppContents.containsKey(category)) {
            contents = cacheManager.inAppContents.get(category);
        }
        else
        {
            contents = new ArrayList<SMInAppContent>();
        }
        return filterContents(contents, contentType, contentCount);
    }

    public final void fetchContents (Context context) {
        final SMManager smManager = SMManager.getInstance();
        smManager.getCacheManager().loadInAppContents(context, new GlobalCallback(){
            public void onAfterProcess(Object param) {
                // -1 means no fetch is due; any other value is the previous fetch time (0 if
                // never), kept so it can be restored if parsing fails.
                long lastFetch = getLastFetchIfDue(context, SMManager.inAppContentRefreshType);
                // Captured before the request, so the saved time is when the call was made, not
                // when the answer came.
                final long now = System.currentTimeMillis();
                if (lastFetch != -1) {
                    //Callback called after the webservice
                    SMCallback sc = new SMCallback() {
                        @Override
                        public void onError(int status, Exception error) {
                            SMLog.d("SM_SDK", "Could not retrieve the content from the server");
                        }

                        @Override
                        public void onSuccess(String result) {
                            SMLog.i("SM_SDK", "Content retrieved from the server");
                            // Saved on any success, even an empty one, and put back if parsing
                            // fails. After an error the old time stays, so the next call is due again.
                            saveLastFetch(context, now);

                            if (!TextUtils.isEmpty(result)) {
                                ArrayList<SMInAppContent> contents = new ArrayList<SMInAppContent>();
                                CacheManager cacheManager = SMManager.getInstance().getCacheManager();
                                HashMap<String, Integer> sectionsCount = new HashMap<String, Integer>();

                                // Keep the images already downloaded so they are reused instead of fetched again
                                HashMap<String, Bitmap> previouslyDownloadedImages = new HashMap<String, Bitmap>();
                                for (ArrayList<SMInAppContent> categoryContents : cacheManager.inAppContents.values()) {
                                    for (SMInAppContent cachedContent : categoryContents) {
                                        Bitmap cachedImage = cachedContent.image;
                                        if (cachedImage != null) {
                                            previouslyDownloadedImages.put(cachedContent.id, cachedImage);
                                        }
                                    }
                                }

                                try {
                                    JSONArray array = new JSONArray(result);
                                    for (int i = 0, l = array.length(); i < l; i++) {
                                        // Each array element is turned back into JSON text for the
                                        // SMInAppContent constructor.
                                        final SMInAppContent content = new SMInAppContent(array.get(i).toString());
                                        contents.add(content);

                                        // Counts contents per category; this map is what the
                                        // broadcast and the observers receive.
                                        if (!sectionsCount.containsKey(content.category)) {
                                            sectionsCount.put(content.category, 1);
                                        }
                                        else {
                                            sectionsCount.put(content.category, sectionsCount.get(content.category) + 1);
                                        }

                                        // For image contents the body is passed to the download as
                                        // the image URL; a content whose id had an image in the
                                        // old cache reuses that bitmap instead.
                                        if (content.type.equals(SMContentType.Image) && content.downloadEnabled) {
                                            if (previouslyDownloadedImages.containsKey(content.id)) {
                                                Bitmap image = previouslyDownloadedImages.get(content.id);
                                                content.image = image;
                                            }
                                            else {
                                                //Callback called after the download
                                                AfterDownload ad = new AfterDownload() {
                                                    @Override
                                                    public void onAfterDownload(Bitmap image) {
                                                        if(image != null){
                                                            // This is the same content object that is handed to
                                                            // the cache below, so saving the cache after the
                                                            // download stores the image with it.
                                                            content.image = image;
                                                            SMManager smManager = SMManager.getInstance();
                                                            smManager.getCacheManager().saveInAppContents(context);
                                                        }

                                                    }
                                                };

                                                DownloadAsyncTask task = new DownloadAsyncTask(ad);
                                                task.execute(new String[]{content.body});
                                            }
                                        }
                                    }
                                    previouslyDownloadedImages.clear();
                                    // The new map drops every previously cached category before
                                    // setInAppContents is given the fetched list.
                                    cacheManager.inAppContents = new HashMap<String, ArrayList<SMInAppContent>>();
                                    cacheManager.setInAppContents(contents);
                                    cacheManager.saveInAppContents(context);
                                    broadcastData(context, "SMReceivedInAppContent", "SMDataInAppContents", sectionsCount);
                                    SMObserverManager observerManager = SMManager.getInstance().getObserverManager();
                                    if (observerManager.inAppContentsEvent == null) {
                                        observerManager.inAppContentsEvent = new LiveEvent<>();
                                    }
                                    observerManager.inAppContentsEvent.postValue(sectionsCount);
                                } catch (Exception e) {
                                    SMLog.e("SM_SDK", "An error occurred while parsing the content", e);
                                    // Restores the earlier time so the next fetchContents call is
                                    // due again instead of waiting out the refresh delay.
                                    saveLastFetch(context, lastFetch);
                                }
                            }
                        }
                    };
                    // A GET to /IAC with an empty body; the outcome arrives in sc.
                    getWebServiceManager().sendWebServiceCall(context, "/IAC", "GET", "", "Get content", sc, "", false);
                }
                else {
                    SMLog.d("SM_SDK", "In-App contents: no fetch needed");
                }
            }
        });
    }

    /**
     * Unlike getContents, this loads the stored cache first, so it works before any fetch in this
     * process. The callback, if given, receives the filtered list, which may be empty.
     */
    public final void loadContents(final Context context, final String category, final SMContentType contentType, final int contentCount, final GlobalCallback callback) {
        final SMManager smManager = SMManager.getInstance();
        smManager.getCacheManager().loadInAppContents(context, new GlobalCallback() {
            @Override
            public void onAfterProcess(Object object) {
                    CacheManager cacheManager = SMManager.getInstance().getCacheManager();
                    ArrayList<SMInAppContent> contents = null;
                    if (cacheManager.inAppContents.containsKey(category)) {
                        contents = cacheManager.inAppContents.get(category);
                    }
                    else {
                        contents = new ArrayList<SMInAppContent>();
                    }
                    ArrayList filteredContents = filterContents(contents, contentType, contentCount);
                    if (callback != null) {
                        callback.onAfterProcess(filteredContents);
                    }
            }
        });
    }

}
