/*
 * Builds the home screen from one paged GET endpoint: an ad banner, a grid of material categories
 * and a grid of course items that grows as pages load. layout inflates the view and binds the
 * course-grid adapter. eventDispose uses those views, so layout has to have run first; it shows a
 * loading dialog, requests page 1 and wires pull-to-refresh, search and the click handlers. Every
 * request goes through requestData, whose callback writes the shared state: pageNum, allPage, the
 * banner list, the category list and the accumulated course list. The isUpload flag, set by the
 * pull gestures, tells the callback whether to replace the course list or append to it.
 */
package com.quavevan.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.adapters.HomeListAdapter;
import com.quavevan.adapters.HomeMaterListAdapter;
import com.quavevan.model.Advertisement;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.model.MaterialsLibTeaching;
import com.quavevan.ui.AdvertActivity;
import com.quavevan.ui.CourseDetailActivity;
import com.quavevan.ui.TypeListActivity;
import com.quavevan.ui.TypePageActivity;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.JsonUtil;
import com.quavevan.widget.MyGridView;
import com.quavevan.widget.banner.ImageCycleView;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment{

    private EditText home_edit;
    private TextView home_text_search;
    /**
     * Banner entries, replaced on every successful response with the "advertisementList" items;
     * both the banner and its click listener read this list.
     */
    private ArrayList<MaterialsLibTeaching> materialsLibTeachings = new ArrayList<MaterialsLibTeaching>();
    /**
     * Course items accumulated across pages from "materialsLibTeachingList". Pull-down success
     * clears the list first, and home_grid clicks index it by position.
     */
    private ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
    /**
     * Stays null until the first successful response; the search button and category clicks read
     * it.
     */
    private ArrayList<MaterialsLibSort> materialsLibsorts;
    private HomeListAdapter homeListAdapter;
    private View view;
    /**
     * Loading dialog, created lazily in eventDispose; every request callback dereferences it to
     * dismiss it.
     */
    private LoadingFragment lf = null;
    private ImageCycleView mAdView;
    /**
     * Last page loaded. Pull-up increments it before sending a request, failure rolls it back, and
     * success overwrites it with the server's "cur".
     */
    private int pageNum = 1;
    /**
     * Taken from the server's "endNum"; pull-up stops requesting once pageNum reaches it.
     */
    private int allPage;//总页数
    private PullToRefreshScrollView home_fresh;
    private Handler mHandler;
    /**
     * True for a pull-down refresh and false for pull-up or the first load. On success it decides
     * whether the course list is cleared; on failure it decides whether pageNum is rolled back.
     */
    private boolean isUpload = false;
    //加载课程图像缓存
    public static DisplayImageOptions IM_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.b1_1)
            .showImageForEmptyUri(R.drawable.b1_1)
            .showImageOnFail(R.drawable.b1_1).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new RoundedBitmapDisplayer(5)).cacheInMemory(true)
            .cacheOnDisc(false).build();
    private HomeMaterListAdapter homeMaterListAdapter;
    private MyGridView home_grid;
    private MyGridView home_mater_grid;

    @Override
    public View layout(LayoutInflater inflater) {
         // With a null root the attachToRoot flag has no effect, so the inflated layout is
         // returned unattached.
         view = inflater.inflate(R.layout.home_fragment, null, true);
        home_edit = (EditText) view.findViewById(R.id.home_edit);
        home_text_search = (TextView) view.findViewById(R.id.home_text_search);
        //广告栏
        mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
        home_mater_grid = (MyGridView) view.findViewById(R.id.home_mater_grid);
        home_grid = (MyGridView) view.findViewById(R.id.home_grid);
        home_fresh = (PullToRefreshScrollView) view.findViewById(R.id.home_fresh);
        // Bound with no data; requestData later hands it the accumulated course list through
        // setlist.
        homeListAdapter = new HomeListAdapter(getContext());
        home_grid.setAdapter(homeListAdapter);

        return view;
    }


    private  ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener(){

        @Override
        public void onImageClick(int position, View imageView) {
            Intent intent = new Intent(getActivity(), AdvertActivity.class);
            // The click position indexes materialsLibTeachings, the same list passed to
            // setImageResources, so banner slots and entries line up.
            intent.putExtra("title", materialsLibTeachings.get(position).getAdvertisementName());
            intent.putExtra("weburl", materialsLibTeachings.get(position).getJumpUrl());
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Loads with the shared options: a placeholder image, rounded corners of radius 5 and
            // caching in memory only.
            ImageLoader.getInstance().displayImage(imageURL, imageView,
                    IM_IMAGE_OPTIONS);
        }
    };

    /**
     * Returns the default display's width in pixels, using the Display.getWidth call.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }


    @Override
    public void eventDispose() {

        super.eventDispose();
        if (lf == null){
            lf = new LoadingFragment();
        }
        // Shown only when not already visible, so calling eventDispose again doesn't add the
        // dialog a second time.
        if (!lf.isVisible()){
            lf.show(getActivity().getSupportFragmentManager(), "qq");
        }

            // First load. isUpload is still false here, so page 1 is appended to the empty course
            // list.
            requestData(1);
        mHandler = new Handler();
        // BOTH enables pull-down refresh and pull-up paging on the same scroll view.
        home_fresh.setMode(PullToRefreshBase.Mode.BOTH);;
        //设置上提下拉监听
        home_fresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // The request starts 1500 ms after the gesture. The refresh indicator stays
                // visible until a request callback calls onRefreshComplete.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpload = true;
                        requestData(1);
                    }
                }, 1500);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpload = false;
                        // With pageNum 2 and allPage 3, page 3 is requested. With pageNum 3 and
                        // allPage 3, no request is sent, so the indicator is stopped here and the
                        // "all loaded" toast is shown.
                        if (pageNum < allPage ) {
                            pageNum += 1;

                            requestData(pageNum);


                        } else {
                            home_fresh.onRefreshComplete();

                            Toast.makeText(getActivity(), "已全部加载完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 1500);

            }

        });
        home_text_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty query is searched. It passes an empty sort id, type 1, position
                // -1 and the category list, which is null if no response has succeeded yet.
                if (!TextUtils.isEmpty(home_edit.getText().toString())){
                    Intent intent = new Intent(getContext(), TypeListActivity.class);
                    intent.putExtra("materialsLibSortId", "");
                    intent.putExtra("type", 1);
                    intent.putExtra("position", -1);
                    intent.putExtra("materialNameSearch", home_edit.getText().toString());
                    intent.putExtra("materialsLibsorts",materialsLibsorts);
                    startActivity(intent);
                }

                else {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        home_mater_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item at index 11 opens TypePageActivity; any other position indexes
                // materialsLibsorts directly with the same position.
                if (position == 11){//点击全部进入全部页面
                    Intent intent = new Intent(getActivity(), TypePageActivity.class);
                    startActivity(intent);
                }

                else {
                    Intent intent = new Intent(getContext(), TypeListActivity.class);
                    intent.putExtra("materialsLibSortId", materialsLibsorts.get(position).getMaterialsLibSortId());
                    intent.putExtra("materialNameSearch", "");
                    intent.putExtra("sortName", materialsLibsorts.get(position).getSortName());
                    intent.putExtra("position", -1);
                    intent.putExtra("sortName1","");
                    intent.putExtra("materialsLibSortMapSubList", materialsLibsorts.get(position).getMaterialsSubs());
                    startActivity(intent);
                }
            }
        });
        home_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent  = new Intent(getContext(), CourseDetailActivity.class);
                // The adapter was given this same list through setlist, so grid positions match
                // list indexes.
                intent.putExtra("materialsLibTeachingId",advertisements.get(position).getMaterialsLibTeachingId());
                startActivity(intent);
            }
        });

        ViewGroup.LayoutParams layoutParams = mAdView.getLayoutParams();
        // The banner height is 31% of the screen width, using integer arithmetic: a 1080 px wide
        // screen gives 1080*31/100 = 334 px.
        layoutParams.height=getActivity().getWindowManager().getDefaultDisplay().getWidth()*31/100;
        mAdView.setLayoutParams(layoutParams);


    }

    public void requestData(int cur) {
        RequestParams params = new RequestParams();
        // The page number is sent as the "cur" query parameter.
        params.addQueryStringParameter("cur",cur+"");
        HttpUtils http = new HttpUtils();
        // Sets the cache expiry of this HttpUtils instance to 10 000 ms.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, ClientHelper.COURSE_HOME_PAGE,
                params,new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Pull-up incremented pageNum before sending, so the rollback lets the
                        // next pull-up retry the same page. For example, 3 becomes 2. Pull-down
                        // failures and page 1 are left unchanged.
                        if (!isUpload && pageNum > 1) {
                            pageNum -= 1;
                        }
                        home_fresh.onRefreshComplete();
                        if (lf.isVisible()){
                            lf.dismiss();
                        }
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String valus = responseInfo.result.toString();

                        try {
                            // The body must be a JSON array whose first object holds "page" and
                            // the three lists. A missing key or a non-array body throws
                            // JSONException and ends in the catch below.
                            JSONArray jsonArray = new JSONArray(valus);
                            JSONObject myMobileCourseList = (JSONObject) jsonArray.get(0);

                            //允许的页数
                            allPage = myMobileCourseList.getJSONObject("page").getInt("endNum");
                            //当前页
                            pageNum = myMobileCourseList.getJSONObject("page").getInt("cur");


                            // The "materialsLibTeachingList" key is parsed into Advertisement
                            // objects for the course grid, and "advertisementList" into
                            // MaterialsLibTeaching objects for the banner.
                            String advertisements = myMobileCourseList.getString("materialsLibTeachingList");
                            String materialsLibTeaching = myMobileCourseList.getString("advertisementList");
                            String materialsLibsortsString = myMobileCourseList.getString("materialsLibSortList");

                            ArrayList<Advertisement>  advertisements2 = (ArrayList<Advertisement>) JSON.parseArray(advertisements,Advertisement.class);
                            materialsLibTeachings = (ArrayList<MaterialsLibTeaching>) JSON.parseArray(materialsLibTeaching,MaterialsLibTeaching.class);
                            materialsLibsorts = (ArrayList<MaterialsLibSort>) JsonUtil.jsonArrayStringToList(materialsLibsortsString.toString(),MaterialsLibSort.class);

                               // The banner is reset on every success, pull-up pages included.
                               mAdView.setImageResources(materialsLibTeachings, mAdCycleViewListener);
                            // Only a pull-down clears the list, so refreshing replaces the courses
                            // while paging appends to them.
                            if (isUpload && HomePageFragment.this.advertisements != null){
                                HomePageFragment.this.advertisements.clear();
                            }
                            //将列表数据传到页面

                            homeMaterListAdapter = new HomeMaterListAdapter(getContext(), materialsLibsorts);
                            // A new category adapter is created for each response.
                            home_mater_grid.setAdapter(homeMaterListAdapter);

                            // An empty page leaves the course list and the adapter untouched.
                            if (advertisements2.size()>0){
                                HomePageFragment.this.advertisements.addAll(advertisements2);
                                homeListAdapter.setlist(HomePageFragment.this.advertisements);
                                homeListAdapter.notifyDataSetChanged();
                            }

                             // Both the indicator and the loading dialog are closed on success, as
                             // on every other exit path.
                             home_fresh.onRefreshComplete();
                            if (lf.isVisible()){
                                lf.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error is handled like a network failure, except that pageNum
                            // is not rolled back.
                            home_fresh.onRefreshComplete();
                            if (lf.isVisible()){
                                lf.dismiss();
                            }
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
