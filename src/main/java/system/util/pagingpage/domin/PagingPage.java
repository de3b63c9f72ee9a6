/*
 * Holds paging state: page size and pages per block come from the constructor, while the total
 * count and the visible block's first and last page are set later.
 */
package system.util.pagingpage.domin;

public class PagingPage {
	
	
	/**
	 * Total count, start and end page stay 0 until set; itemcount must be nonzero before paging is
	 * computed.
	 */
	public PagingPage(int pagecount, int itemcount) {
		super();
		this.pagecount = pagecount;
		this.itemcount = itemcount;
	}
	
	// 数据总数
	private int totelcount;
	
	//开始页
	private int startpage;
	
	//最后一页
	private int endpage;
	
	//每页显示几条
	private int itemcount;
	
	//显示几页
		private int pagecount;



	public int getTotelcount() {
		return totelcount;
	}
	public void setTotelcount(int totelcount) {
		this.totelcount = totelcount;
	}
	public int getStartpage() {
		return startpage;
	}
	public void setStartpage(int startpage) {
		this.startpage = startpage;
	}
	public int getEndpage() {
		return endpage;
	}
	public void setEndpage(int endpage) {
		this.endpage = endpage;
	}
	public int getItemcount() {
		return itemcount;
	}
	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}
	public int getPagecount() {
		return pagecount;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	
	
	
	

}
