/*
 * Hands out ApiService proxies. Each one is built the first time its getter is called and cached
 * in its own static field. A proxy is bound either to a base URL from ApiUrls (through the URL_*
 * aliases) or to the fixed WEIXIN_URL or PAY_URL roots. Every proxy is made by
 * RetrofitFactory.createRetrofit, so all of them share the OkHttpClient from OkHttpClientHolder,
 * with its interceptor headers and its Gson and String converters. Several getters use the same
 * base URL but keep separate caches, so they return different proxies that behave the same.
 */
package app.miteren.cn.network.api;

import app.miteren.cn.api2.ApiService;
import app.miteren.cn.utils.ApiUrls;

public class ApiServices {


    public static final String WEIXIN_URL = "https://api.weixin.qq.com/";
    /**
     * Retrofit needs a base URL that ends in "/". PAY_URL gets its slash from "shop/", and
     * WEIXIN_URL ends with one.
     */
    public static final String PAY_URL = ApiUrls.SERVER_ROOT + "shop/";

    //域名
    public static final String URL_A = ApiUrls.API_APP_BASE;
    public static final String URL_B = ApiUrls.API_BASE;
    public static final String URL_C = ApiUrls.APIMVC_API_BASE;
    public static final String URL_D = ApiUrls.CRM_BASE;
    public static final String URL_E = ApiUrls.LIVE_BASE;
    public static final String URL_F = ApiUrls.TIKU_API_BASE;
    public static final String URL_G = ApiUrls.APP_CONFIG_BASE;
    public static final String URL_H = ApiUrls.WAP_BASE;
    public static final String URL_I = ApiUrls.COREAPI_BASE;
    public static final String URL_J = ApiUrls.ZHUNTIKU_M_BASE;
    public static final String URL_K = ApiUrls.APIMVC_BASE;
    public static final String URL_L = ApiUrls.TIKU_API_PREFIX_BASE;
    public static final String URL_O = ApiUrls.ZTK_APP_BASE;

    /**
     * This cache belongs to getServiceN below, which builds on URL_A. The letter of a getter does
     * not always match the letter of its URL.
     */
    private static ApiService serviceN;
	/**
	 * Reads serviceWeixin, which is declared further down in the class.
	 */
	public static ApiService getWeixinService(){
		if(serviceWeixin == null){
			serviceWeixin = RetrofitFactory.createRetrofit(WEIXIN_URL).create(ApiService.class);
			
		}
		return serviceWeixin;
	}
	private static ApiService servicePay;
	public static ApiService getPayService(){
		if(servicePay == null){
			servicePay = RetrofitFactory.createRetrofit(PAY_URL).create(ApiService.class);

		}
		return servicePay;
	}


	private static ApiService serviceC;
	/**
	 * Builds on URL_B (API_BASE), not on URL_C.
	 */
	public static ApiService getServiceC(){
		if(serviceC == null){
			serviceC = RetrofitFactory.createRetrofit(URL_B).create(ApiService.class);
		}
		return serviceC;
	}

	private static ApiService serviceD;
	public static ApiService getServiceD(){
		if(serviceD == null){
			serviceD = RetrofitFactory.createRetrofit(URL_D).create(ApiService.class);
		}
		return serviceD;
	}

	private static ApiService serviceE;
	public static ApiService getServiceE(){
		if(serviceE == null){
			serviceE = RetrofitFactory.createRetrofit(URL_E).create(ApiService.class);
		}
		return serviceE;
	}

	private static ApiService serviceF;
	public static ApiService getServiceF(){
		if(serviceF == null){
			serviceF = RetrofitFactory.createRetrofit(URL_F).create(ApiService.class);
		}
		return serviceF;
	}



	private static ApiService serviceG;
	public static ApiService getServiceG(){
		if(serviceG == null){
			serviceG = RetrofitFactory.createRetrofit(URL_G).create(ApiService.class);
		}
		return serviceG;
	}
	private static ApiService serviceH;
	public static ApiService getServiceH(){
		if(serviceH == null){
			serviceH = RetrofitFactory.createRetrofit(URL_H).create(ApiService.class);
		}
		return serviceH;
	}
	private static ApiService serviceWeixin;


	private static ApiService serviceI;
	public static ApiService getServiceI(){
		if(serviceI == null){
			serviceI = RetrofitFactory.createRetrofit(URL_I).create(ApiService.class);
		}
		return serviceI;
	}



	private static ApiService serviceJ;
	public static ApiService getServiceJ(){
		if(serviceJ == null){
			serviceJ = RetrofitFactory.createRetrofit(URL_J).create(ApiService.class);
		}
		return serviceJ;
	}


	private static ApiService serviceK;
	public static ApiService getServiceK(){
		if(serviceK == null){
			serviceK = RetrofitFactory.createRetrofit(URL_K).create(ApiService.class);
		}
		return serviceK;
	}

    private static ApiService serviceL;
	public static ApiService getServiceL(){
		if(serviceL == null){
			serviceL = RetrofitFactory.createRetrofit(URL_L).create(ApiService.class);
		}
		return serviceL;
	}

	private static ApiService serviceM;

	/**
	 * Uses URL_C, as getMainService and getService do; each of the three keeps its own instance.
	 */
	public static ApiService getServiceM(){
		if(serviceM == null){
			serviceM = RetrofitFactory.createRetrofit(URL_C).create(ApiService.class);
		}
		return serviceM;
	}

	/**
	 * Uses URL_A, as getActionService does, but with a separate cache.
	 */
	public static ApiService getServiceN(){
		if(serviceN == null){
			serviceN = RetrofitFactory.createRetrofit(URL_A).create(ApiService.class);
		}
		return serviceN;
	}

	private static ApiService serviceO;

	public static ApiService getServiceO() {
		if (serviceO == null) {
			serviceO = RetrofitFactory.createRetrofit(URL_O).create(ApiService.class);
		}
		return serviceO;
	}

	private static ApiService mainService;

	public static ApiService getMainService() {
		if (mainService == null) {
			mainService = RetrofitFactory.createRetrofit(URL_C).create(ApiService.class);
		}
		return mainService;
	}

	private static ApiService questionService;

	/**
	 * Same base URL as getServiceL (URL_L), cached separately.
	 */
	public static ApiService getQuestionService() {
		if (questionService == null) {
			questionService = RetrofitFactory.createRetrofit(URL_L).create(ApiService.class);
		}
		return questionService;
	}

	private static ApiService userService;

	/**
	 * URL_O is also used by getServiceO and getSceneService; all three build distinct proxies.
	 */
	public static ApiService getUserService() {
		if (userService == null) {
			userService = RetrofitFactory.createRetrofit(URL_O).create(ApiService.class);
		}
		return userService;
	}

	private static ApiService actionService;

	public static ApiService getActionService() {
		if (actionService == null) {
			actionService = RetrofitFactory.createRetrofit(URL_A).create(ApiService.class);
		}
		return actionService;
	}

	private static ApiService appService;

	/**
	 * Same base URL as getServiceG.
	 */
	public static ApiService getAppService() {
		if (appService == null) {
			appService = RetrofitFactory.createRetrofit(URL_G).create(ApiService.class);
		}
		return appService;
	}

	private static ApiService shareService;

	/**
	 * Same base URL as getServiceK.
	 */
	public static ApiService getShareService() {
		if (shareService == null) {
			shareService = RetrofitFactory.createRetrofit(URL_K).create(ApiService.class);
		}
		return shareService;
	}

	private static ApiService sceneService;

	public static ApiService getSceneService() {
		if (sceneService == null) {
			sceneService = RetrofitFactory.createRetrofit(URL_O).create(ApiService.class);
		}
		return sceneService;
	}

	private static ApiService abilityService;

	/**
	 * Same base URL as getServiceF.
	 */
	public static ApiService getAbilityService() {
		if (abilityService == null) {
			abilityService = RetrofitFactory.createRetrofit(URL_F).create(ApiService.class);
		}
		return abilityService;
	}

	private static ApiService service;

	/**
	 * Uses APIMVC_API_BASE through URL_C. RetrofitFactory.getService uses a different base URL.
	 */
	public static ApiService getService() {
		if (service == null) {
			service = RetrofitFactory.createRetrofit(URL_C).create(ApiService.class);
		}
		return service;
	}

}
