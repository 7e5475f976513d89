/*
 * Connects the base activity to the view contract. Loading and toast calls go to the dialog and
 * toast that the base creates in onCreate. On destroy, the subclass's presenter, if any, is
 * detached from this view.
 */
package app.miteren.cn.base;

import app.miteren.cn.utils.AppUtils;

public abstract class BaseAbstractActivity extends BaseActivity implements BaseView
{

	@Override
	public void showLoading()
	{
		try
		{
			if (dialogLoad != null)
				dialogLoad.showIfActive();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void hideLoading()
	{
		AppUtils.isDismissDialog(dialogLoad);
	}

	@Override
	public void showToast(String msg)
	{
		try
		{
			if (myToast != null)
				myToast.showMessage(msg);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void finishThisActivity(int mode)
	{
		//Empty
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		BasePresenter presenter = getPresenter();
		if (presenter != null)
		{
			presenter.detachView();
		}
	}

	public abstract BasePresenter getPresenter();
}
