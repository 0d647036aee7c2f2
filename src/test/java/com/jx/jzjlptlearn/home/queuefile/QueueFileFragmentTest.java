/*
 * Tests the queue fragment against the shared WorkListDataConfig singleton. Before each test the
 * four lists are emptied and refilled with three doing items, each paired with a LogTask, one done
 * item and two not-done items. The fragment is then added to a plain activity and the main looper
 * is drained. Tests reach each ViewPager page by child index: 0 done, 1 doing, 2 not-done, as the
 * file counts show. They click row or header buttons, confirm or cancel the latest dialog, and
 * check both the singleton's lists and the views.
 */
package com.jx.jzjlptlearn.home.queuefile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jx.jzjlptlearn.common.threadqueue.LogTask;
import com.jx.jzjlptlearn.common.worklist.WorkListDataConfig;
import com.jx.jzjlptlearn.common.worklist.data.DoingItem;
import com.jx.jzjlptlearn.common.worklist.data.DoneItem;
import com.jx.jzjlptlearn.common.worklist.data.NotDoneItem;
import com.jx.jzjlptlearn.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The queue screen hosted by a plain activity, as an app would embed it. */
@RunWith(RobolectricTestRunner.class)
public class QueueFileFragmentTest {
  /**
   * The same singleton instance outlives each test in the process, so anything one test leaves in
   * its lists is seen by the next.
   */
  private final WorkListDataConfig config = WorkListDataConfig.getInstance();
  private AppCompatActivity host;

  @Before
  public void fillQueue() {
    // Clearing first keeps the counts exact; without it the doing list would grow by three per
    // test and "文件数：3" would fail.
    config.getDoingItemList().clear();
    config.getLogTaskList().clear();
    config.getDoneItemList().clear();
    config.getNotDoneItemList().clear();
    for (String name : new String[] {"N5 单词", "N4 单词", "N3 单词"}) {
      DoingItem item = new DoingItem(name, "音频", "等待中");
      config.getDoingItemList().add(item);
      // Every doing item gets its own LogTask, so both lists start at three and the removal test
      // can check that they shrink together.
      config.getLogTaskList().add(new LogTask(item));
    }
    config.getDoneItemList().add(new DoneItem("五十音", "12:00", "03:10"));
    config.getNotDoneItemList().add(new NotDoneItem("语法", "音频"));
    config.getNotDoneItemList().add(new NotDoneItem("考试", "音频"));
    // setup() runs the activity through create, start and resume, so the fragment is added to a
    // live activity.
    host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow adds the fragment synchronously; the idle that follows runs any work the fragment
    // posted while building its pages.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new QueueFileFragment()).commitNow();
    idle();
  }

  /**
   * Robolectric's main looper is paused, so posted UI work only runs when this drains it;
   * assertions made without it would see stale views.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Clicks a button inside the most recently shown dialog, then drains the looper so the dialog's
   * action has taken effect before the caller asserts.
   */
  private static void clickDialog(int id) {
    ShadowDialog.getLatestDialog().findViewById(id).performClick();
    idle();
  }

  @Test
  public void showsThreeTabsAndTheItemsOfEachList() {
    TabLayout tabs = host.findViewById(R.id.file_title_text);
    assertEquals(3, tabs.getTabCount());
    assertEquals("已完成", tabs.getTabAt(0).getText());
    assertEquals("失败任务", tabs.getTabAt(2).getText());
    ViewPager pager = host.findViewById(R.id.file_list_content);
    // All three pages are attached as children, which is what lets the tests fetch each page's
    // view with getChildAt.
    assertEquals(3, pager.getChildCount());
    assertEquals("文件数：1", ((TextView) pager.getChildAt(0).findViewById(R.id.file_num)).getText());
    assertEquals("文件数：3", ((TextView) pager.getChildAt(1).findViewById(R.id.file_num)).getText());
    assertEquals("文件数：2", ((TextView) pager.getChildAt(2).findViewById(R.id.file_num)).getText());
  }

  @Test
  public void clearingAListAsksFirstThenShowsTheEmptyView() {
    View done = ((ViewPager) host.findViewById(R.id.file_list_content)).getChildAt(0);
    done.findViewById(R.id.btn_all_close).performClick();
    // Cancelling leaves the single done item in place; only the later confirm empties the list.
    clickDialog(R.id.delete_cancel);
    assertEquals(1, config.getDoneListSize());
    done.findViewById(R.id.btn_all_close).performClick();
    clickDialog(R.id.btn_file_cenntain);
    assertEquals(0, config.getDoneListSize());
    // Once the list is empty, the no-content view is shown and the RecyclerView is hidden.
    assertEquals(View.VISIBLE, done.findViewById(R.id.fg_file_no_music).getVisibility());
    assertEquals(View.GONE, done.findViewById(R.id.cv_belong_fg_audio).getVisibility());
  }

  @Test
  public void removingDoingItemsEndsTheirTasksAfterConfirming() {
    RecyclerView list = ((ViewPager) host.findViewById(R.id.file_list_content)).getChildAt(1)
        .findViewById(R.id.cv_belong_fg_audio);
    // The RecyclerView creates no row views until it is measured and laid out, and getChildAt
    // would return null without these calls.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // Row 2 is "N3 单词". Deleting it leaves N5 and N4, so index 1 holds "N4 单词".
    list.getChildAt(2).findViewById(R.id.doing_item_delete).performClick();
    clickDialog(R.id.btn_file_cenntain);
    assertEquals(2, config.getDoingListSize());
    // The task list shrinks together with the doing list, so the removed item's LogTask is gone as
    // well.
    assertEquals(2, config.getLogTaskList().size());
    assertEquals("N4 单词", config.getDoingItemList().get(1).getName());

    // Laying out again rebinds the rows to the shortened list before row 0 ("N5 单词") is clicked.
    // Afterwards "N4 单词" moves to index 0.
    list.layout(0, 0, 1080, 1920);
    list.getChildAt(0).findViewById(R.id.doing_item_delete).performClick();
    clickDialog(R.id.btn_file_cenntain);
    assertEquals(1, config.getDoingListSize());
    assertEquals("N4 单词", config.getDoingItemList().get(0).getName());
  }

  @Test
  public void aFailedItemIsRemovedFromItsRow() {
    View notDone = ((ViewPager) host.findViewById(R.id.file_list_content)).getChildAt(2);
    RecyclerView list = notDone.findViewById(R.id.cv_belong_fg_audio);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // This button removes the row without a dialog, so a plain idle is enough. Removing "语法"
    // leaves "考试" and the page count drops to 1.
    list.getChildAt(0).findViewById(R.id.not_done_item_more).performClick();
    idle();
    assertEquals(1, config.getNotDoneListSize());
    assertEquals("考试", config.getNotDoneItemList().get(0).getName());
    assertEquals("文件数：1", ((TextView) notDone.findViewById(R.id.file_num)).getText());
  }
}
