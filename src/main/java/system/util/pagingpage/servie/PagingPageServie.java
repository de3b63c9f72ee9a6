/*
 * Rounds the requested page index down to a block of 10 and caps the block's end at the number of
 * full pages, writing both into the given PagingPage.
 */
package system.util.pagingpage.servie;

import org.springframework.ui.ModelMap;

import system.util.pagingpage.domin.PagingPage;

public class PagingPageServie {
	
	 public static PagingPage userlist(ModelMap model, int Page, PagingPage pagingpage) {
			
		 int startpage = (Page / 10) * 10;
			// Integer division drops a partial page, e.g. 95 items at 10 per page give 9.
			int fullPages = pagingpage.getTotelcount() / pagingpage.getItemcount();
			int endpage = fullPages;
			System.out.println("endpage s : " + endpage);
			if(endpage == 0){
				endpage = startpage;
				if(fullPages > 0){
					endpage = fullPages - 1;
				}
			}else{
				if(fullPages > 9){
					// E.g. 250 items, 10 per page, Page 23: start 20, end min(29, 25) = 25.
					endpage = Math.min(startpage + 9, fullPages);
				}
				if(startpage == 0 && fullPages > 9){
					endpage = 9;
				}
			}
			System.out.println("tm : " + fullPages);
			pagingpage.setStartpage(startpage);
			pagingpage.setEndpage(endpage);
			System.out.println("Page : " + Page);
			System.out.println("startpage : " + startpage);
			System.out.println("endpage : " + endpage);
			System.out.println("pagingpage.getTotelcount() : " + pagingpage.getTotelcount());
			
			return pagingpage;
			
		}

}
