/*
 * Supplies ready-made composable content for the home screen: a loading row for a lazy list,
 * toolbar and text-field icons, button and dialog labels, and dialog titles and text. Each member
 * is a stored lambda that has no parameters of its own. Some declare a receiver so they fit scoped
 * slots: `LazyItemScope` for a lazy-list item and `RowScope` for content laid out in a row, such
 * as a Material3 button. Three icons are built on the spot with `ImageVector.Builder` from path
 * data on a 24×24 viewport. Colours come from `AppColors`, and no member holds or shares state.
 */
package com.ralvatec.spotsaver.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.ui.theme.AppColors

// Shared composable lambdas used by the home screen; vector icons are built inline from path data.
internal object HomeScreenSlots {
  /**
   * The `LazyItemScope` receiver means this lambda can only run as an item inside a lazy list. The
   * full-width `Box` centres the spinner-and-label column across that item.
   * `CircularProgressIndicator` is given no progress value, so it shows the indeterminate
   * animation.
   */
  internal val resolvingIndicator: @Composable (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment =
            Alignment.Center) {
          Column(horizontalAlignment=Alignment.CenterHorizontally)
              {
            CircularProgressIndicator(color=AppColors.primary)
            Spacer(Modifier.height(16.dp))
            Text(text="Resolving link details...",color=AppColors.textSecondary,fontSize=14.sp)
          }
        }
      }

  /**
   * This icon stands alone with no visible text, so its content description is the only label
   * screen readers get.
   */
  internal val historyIcon: @Composable (() -> Unit) = {
    Icon(imageVector=Icons.Default.History,contentDescription="History",Modifier.size(20.dp))
  }

  /**
   * The vector is built each time this lambda runs. Its black fill has no visible effect, because
   * `Icon` tints it with the current content colour when no tint is given. The 24-unit viewport is
   * drawn at 20 dp.
   */
  internal val settingsIcon: @Composable (() -> Unit) = {
    Icon(ImageVector.Builder(name="Filled.Settings",defaultWidth=24f.dp,defaultHeight=24f.dp,viewportWidth=24f,
        viewportHeight=24f).apply {
      // The first subpath traces the toothed outer edge, starting and ending at (19.14, 12.94).
      // The second subpath, starting at the move to (12, 15.6), is a circle of radius 3.6 centred
      // on (12, 12).
      path(fill=SolidColor(Color.Black)){
        moveTo(x=19.14f,y=12.94f)
        curveToRelative(dx1=0.04f,dy1=(-0.3f),dx2=0.06f,dy2=(-0.61f),dx3=0.06f,dy3=(-0.94f))
        curveToRelative(dx1=0.0f,dy1=(-0.32f),dx2=(-0.02f),dy2=(-0.64f),dx3=(-0.07f),dy3=(-0.94f))
        lineToRelative(dx=2.03f,dy=(-1.58f))
        curveToRelative(dx1=0.18f,dy1=(-0.14f),dx2=0.23f,dy2=(-0.41f),dx3=0.12f,dy3=(-0.61f))
        lineToRelative(dx=(-1.92f),dy=(-3.32f))
        curveToRelative(dx1=(-0.12f),dy1=(-0.22f),dx2=(-0.37f),dy2=(-0.29f),dx3=(-0.59f),dy3=(-0.22f))
        lineToRelative(dx=(-2.39f),dy=0.96f)
        curveToRelative(dx1=(-0.5f),dy1=(-0.38f),dx2=(-1.03f),dy2=(-0.7f),dx3=(-1.62f),dy3=(-0.94f))
        lineTo(x=14.4f,y=2.81f)
        curveToRelative(dx1=(-0.04f),dy1=(-0.24f),dx2=(-0.24f),dy2=(-0.41f),dx3=(-0.48f),dy3=(-0.41f))
        horizontalLineToRelative(dx=(-3.84f))
        curveToRelative(dx1=(-0.24f),dy1=0.0f,dx2=(-0.43f),dy2=0.17f,dx3=(-0.47f),dy3=0.41f)
        lineTo(x=9.25f,y=5.35f)
        curveTo(x1=8.66f,y1=5.59f,x2=8.12f,y2=5.92f,x3=7.63f,y3=6.29f)
        lineTo(x=5.24f,y=5.33f)
        curveToRelative(dx1=(-0.22f),dy1=(-0.08f),dx2=(-0.47f),dy2=0.0f,dx3=(-0.59f),dy3=0.22f)
        lineTo(x=2.74f,y=8.87f)
        curveTo(x1=2.62f,y1=9.08f,x2=2.66f,y2=9.34f,x3=2.86f,y3=9.48f)
        lineToRelative(dx=2.03f,dy=1.58f)
        curveTo(x1=4.84f,y1=11.36f,x2=4.8f,y2=11.69f,x3=4.8f,y3=12.0f)
        // A reflective curve takes its first control point as the mirror of the previous curve's
        // second control point about the current point. Here (4.8, 11.69) is mirrored about (4.8,
        // 12.0), giving (4.8, 12.31).
        reflectiveCurveToRelative(dx1=0.02f,dy1=0.64f,dx2=0.07f,dy2=0.94f)
        lineToRelative(dx=(-2.03f),dy=1.58f)
        curveToRelative(dx1=(-0.18f),dy1=0.14f,dx2=(-0.23f),dy2=0.41f,dx3=(-0.12f),dy3=0.61f)
        lineToRelative(dx=1.92f,dy=3.32f)
        curveToRelative(dx1=0.12f,dy1=0.22f,dx2=0.37f,dy2=0.29f,dx3=0.59f,dy3=0.22f)
        lineToRelative(dx=2.39f,dy=(-0.96f))
        curveToRelative(dx1=0.5f,dy1=0.38f,dx2=1.03f,dy2=0.7f,dx3=1.62f,dy3=0.94f)
        lineToRelative(dx=0.36f,dy=2.54f)
        curveToRelative(dx1=0.05f,dy1=0.24f,dx2=0.24f,dy2=0.41f,dx3=0.48f,dy3=0.41f)
        horizontalLineToRelative(dx=3.84f)
        curveToRelative(dx1=0.24f,dy1=0.0f,dx2=0.44f,dy2=(-0.17f),dx3=0.47f,dy3=(-0.41f))
        lineToRelative(dx=0.36f,dy=(-2.54f))
        curveToRelative(dx1=0.59f,dy1=(-0.24f),dx2=1.13f,dy2=(-0.56f),dx3=1.62f,dy3=(-0.94f))
        lineToRelative(dx=2.39f,dy=0.96f)
        curveToRelative(dx1=0.22f,dy1=0.08f,dx2=0.47f,dy2=0.0f,dx3=0.59f,dy3=(-0.22f))
        lineToRelative(dx=1.92f,dy=(-3.32f))
        curveToRelative(dx1=0.12f,dy1=(-0.22f),dx2=0.07f,dy2=(-0.47f),dx3=(-0.12f),dy3=(-0.61f))
        lineTo(x=19.14f,y=12.94f)
        close()
        moveTo(x=12.0f,y=15.6f)
        // The four quarter-curves run from (12, 15.6) to (8.4, 12), then (12, 8.4), then (15.6,
        // 12), and back to (12, 15.6). Each reflective step reuses the mirrored handle from the
        // previous step.
        curveToRelative(dx1=(-1.98f),dy1=0.0f,dx2=(-3.6f),dy2=(-1.62f),dx3=(-3.6f),dy3=(-3.6f))
        reflectiveCurveToRelative(dx1=1.62f,dy1=(-3.6f),dx2=3.6f,dy2=(-3.6f))
        reflectiveCurveToRelative(dx1=3.6f,dy1=1.62f,dx2=3.6f,dy2=3.6f)
        reflectiveCurveTo(x1=13.98f,y1=15.6f,x2=12.0f,y2=15.6f)
        close()
      }
    }.build(),"Settings",Modifier.size(20.dp))
  }

  /**
   * This placeholder is plain text with the muted colour, so it only shows while the field it is
   * attached to is empty.
   */
  internal val linkPlaceholder: @Composable (() -> Unit) = {
    Text("Paste track, album, or playlist URL",color=AppColors.textMuted,fontSize=14.sp)
  }

  /**
   * No tint override beyond the secondary colour, and the description "Clear" is read aloud
   * because the icon has no text beside it.
   */
  internal val clearLinkIcon: @Composable (() -> Unit) = {
    Icon(imageVector=Icons.Default.Clear,contentDescription="Clear",tint=AppColors.textSecondary)
  }

  /**
   * Unlike the settings icon, this one sets an explicit primary tint, so its black path fill is
   * replaced by `AppColors.primary`.
   */
  internal val pasteIcon: @Composable (() -> Unit) = {
    Icon(ImageVector.Builder(name="Filled.ContentPaste",defaultWidth=24f.dp,defaultHeight=24f.dp,viewportWidth=24f,
        viewportHeight=24f).apply {
      // The first subpath is the board outline, spanning x 3 to 21 and y 2 to 22 with corners of
      // radius 2. Its top edge rises to the clip tab, whose curve peaks at (12, 0).
      path(fill=SolidColor(Color.Black)){
        moveTo(x=19.0f,y=2.0f)
        horizontalLineToRelative(dx=(-4.18f))
        curveTo(x1=14.4f,y1=0.84f,x2=13.3f,y2=0.0f,x3=12.0f,y3=0.0f)
        curveToRelative(dx1=(-1.3f),dy1=0.0f,dx2=(-2.4f),dy2=0.84f,dx3=(-2.82f),dy3=2.0f)
        lineTo(x=5.0f,y=2.0f)
        curveToRelative(dx1=(-1.1f),dy1=0.0f,dx2=(-2.0f),dy2=0.9f,dx3=(-2.0f),dy3=2.0f)
        verticalLineToRelative(dy=16.0f)
        curveToRelative(dx1=0.0f,dy1=1.1f,dx2=0.9f,dy2=2.0f,dx3=2.0f,dy3=2.0f)
        horizontalLineToRelative(dx=14.0f)
        curveToRelative(dx1=1.1f,dy1=0.0f,dx2=2.0f,dy2=(-0.9f),dx3=2.0f,dy3=(-2.0f))
        lineTo(x=21.0f,y=4.0f)
        curveToRelative(dx1=0.0f,dy1=(-1.1f),dx2=(-0.9f),dy2=(-2.0f),dx3=(-2.0f),dy3=(-2.0f))
        close()
        // The four reflective quarter-curves draw a dot of radius 1 centred on (12, 3), inside the
        // clip.
        moveTo(x=12.0f,y=2.0f)
        curveToRelative(dx1=0.55f,dy1=0.0f,dx2=1.0f,dy2=0.45f,dx3=1.0f,dy3=1.0f)
        reflectiveCurveToRelative(dx1=(-0.45f),dy1=1.0f,dx2=(-1.0f),dy2=1.0f)
        reflectiveCurveToRelative(dx1=(-1.0f),dy1=(-0.45f),dx2=(-1.0f),dy2=(-1.0f))
        reflectiveCurveToRelative(dx1=0.45f,dy1=(-1.0f),dx2=1.0f,dy2=(-1.0f))
        close()
        // The third subpath traces the inner sheet. It runs (19,20) → (5,20) → (5,4) → (7,4) →
        // (7,7) → (17,7) → (17,4) → (19,4) and back to (19,20), leaving a notch 10 wide and 3 deep
        // under the clip.
        moveTo(x=19.0f,y=20.0f)
        lineTo(x=5.0f,y=20.0f)
        lineTo(x=5.0f,y=4.0f)
        horizontalLineToRelative(dx=2.0f)
        verticalLineToRelative(dy=3.0f)
        horizontalLineToRelative(dx=10.0f)
        lineTo(x=17.0f,y=4.0f)
        horizontalLineToRelative(dx=2.0f)
        verticalLineToRelative(dy=16.0f)
        close()
      }
    }.build(),contentDescription="Paste",tint=AppColors.primary)
  }

  /**
   * The content description is null because the "Download" text beside the icon already names the
   * action, so screen readers do not announce it twice.
   */
  internal val downloadButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(imageVector=Icons.Default.Download,contentDescription=null,Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text("Download",fontSize=13.sp,fontWeight=FontWeight.SemiBold)
      }

  /**
   * Same layout as `downloadButtonContent`, scaled down: the icon is 14 dp instead of 16 dp, the
   * gap is 4 dp instead of 6 dp, and the text is 12 sp instead of 13 sp.
   */
  internal val smallDownloadButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(imageVector=Icons.Default.Download,contentDescription=null,Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Download",fontSize=12.sp,fontWeight=FontWeight.SemiBold)
      }

  /**
   * The `RowScope` receiver lets this label be passed straight to a row-based slot such as a text
   * button's content.
   */
  internal val seeAllLabel: @Composable (RowScope.() -> Unit) = {
        Text(text="See All",color=AppColors.primary,fontSize=14.sp,fontWeight=FontWeight.Medium)
      }

  /**
   * No colour is set, so the text takes the content colour provided by the button it sits in.
   */
  internal val premiumGoAdFreeLabel: @Composable (RowScope.() -> Unit) = {
    Text("Go Ad-Free",fontWeight=FontWeight.SemiBold)
  }

  internal val premiumCancelLabel: @Composable (RowScope.() -> Unit) = {
    Text(text="Cancel",color=AppColors.textSecondary)
  }

  /**
   * The diamond icon gets a null content description because the "Premium Required" text in the
   * same row already labels the title.
   */
  internal val premiumRequiredTitle: @Composable (() -> Unit) = {
    Row(verticalAlignment=Alignment.CenterVertically) {
      Icon(ImageVector.Builder(name="Filled.Diamond",defaultWidth=24f.dp,defaultHeight=24f.dp,viewportWidth=24f,
          viewportHeight=24f).apply {
        // The diamond is five separately filled paths: the top centre, top right, lower right,
        // lower left and top left facets. Because they are separate, the facets leave thin gaps
        // between them. For example, the lower halves end at x 11.25 and x 12.75, leaving a
        // 1.5-unit seam down the middle.
        path(fill=SolidColor(Color.Black)){
          moveTo(x=12.16f,y=3.0f)
          lineToRelative(dx=(-0.32f),dy=0.0f)
          lineToRelative(dx=(-2.63f),dy=5.25f)
          lineToRelative(dx=5.58f,dy=0.0f)
          close()
        }
        path(fill=SolidColor(Color.Black)){
          moveTo(x=16.46f,y=8.25f)
          lineToRelative(dx=5.16f,dy=0.0f)
          lineToRelative(dx=(-2.62f),dy=(-5.25f))
          lineToRelative(dx=(-5.16f),dy=0.0f)
          close()
        }
        path(fill=SolidColor(Color.Black)){
          moveTo(x=21.38f,y=9.75f)
          lineToRelative(dx=(-8.63f),dy=0.0f)
          lineToRelative(dx=0.0f,dy=10.35f)
          close()
        }
        path(fill=SolidColor(Color.Black)){
          moveTo(x=11.25f,y=20.1f)
          lineToRelative(dx=0.0f,dy=(-10.35f))
          lineToRelative(dx=(-8.63f),dy=0.0f)
          close()
        }
        path(fill=SolidColor(Color.Black)){
          moveTo(x=7.54f,y=8.25f)
          lineToRelative(dx=2.62f,dy=(-5.25f))
          lineToRelative(dx=(-5.16f),dy=0.0f)
          lineToRelative(dx=(-2.62f),dy=5.25f)
          close()
        }
      }.build(),null,tint=AppColors.primary)
      Spacer(Modifier.width(8.dp))
      Text("Premium Required",color=AppColors.textPrimary,fontWeight=FontWeight.SemiBold)
    }
  }

  internal val announcementGoAdFreeLabel: @Composable (RowScope.() -> Unit) = {
    Text("Go Ad-Free",fontWeight=FontWeight.SemiBold)
  }

  internal val maybeLaterLabel: @Composable (RowScope.() -> Unit) = {
    Text(text="Maybe Later",color=AppColors.textSecondary)
  }

  /**
   * The title row pairs a primary-tinted icon with 20 sp text, 8 dp apart. The icon again has no
   * content description because the text beside it labels the row.
   */
  internal val announcementTitle: @Composable (() -> Unit) = {
    Row(verticalAlignment=Alignment.CenterVertically) {
      Icon(ImageVector.Builder(name="Filled.VolunteerActivism",defaultWidth=24f.dp,defaultHeight=24f.dp,
          viewportWidth=24f,viewportHeight=24f).apply {
        // This subpath is the 4×11 bar from (1, 11) to (5, 22) on the left of the icon.
        path(fill=SolidColor(Color.Black)){
          moveTo(x=1.0f,y=11.0f)
          horizontalLineToRelative(dx=4.0f)
          verticalLineToRelative(dy=11.0f)
          horizontalLineToRelative(dx=(-4.0f))
          close()
        }
        path(fill=SolidColor(Color.Black)){
          // The heart is built from two lobes that meet at (16, 3.25). Its lowest point is (16,
          // 13), reached by the relative curve that drops 7.7 units from (22, 5.3).
          moveTo(x=16.0f,y=3.25f)
          curveTo(x1=16.65f,y1=2.49f,x2=17.66f,y2=2.0f,x3=18.7f,y3=2.0f)
          curveTo(x1=20.55f,y1=2.0f,x2=22.0f,y2=3.45f,x3=22.0f,y3=5.3f)
          curveToRelative(dx1=0.0f,dy1=2.27f,dx2=(-2.91f),dy2=4.9f,dx3=(-6.0f),dy3=7.7f)
          curveToRelative(dx1=(-3.09f),dy1=(-2.81f),dx2=(-6.0f),dy2=(-5.44f),dx3=(-6.0f),dy3=(-7.7f))
          curveTo(x1=10.0f,y1=3.45f,x2=11.45f,y2=2.0f,x3=13.3f,y3=2.0f)
          curveTo(x1=14.34f,y1=2.0f,x2=15.35f,y2=2.49f,x3=16.0f,y3=3.25f)
          close()
        }
        path(fill=SolidColor(Color.Black)){
          // The hand shape is one closed outline that runs back to its start at (20, 17). Its two
          // zero-length vertical steps add segments without changing the shape.
          moveTo(x=20.0f,y=17.0f)
          horizontalLineToRelative(dx=(-7.0f))
          lineToRelative(dx=(-2.09f),dy=(-0.73f))
          lineToRelative(dx=0.33f,dy=(-0.94f))
          lineTo(x=13.0f,y=16.0f)
          horizontalLineToRelative(dx=2.82f)
          curveToRelative(dx1=0.65f,dy1=0.0f,dx2=1.18f,dy2=(-0.53f),dx3=1.18f,dy3=(-1.18f))
          verticalLineToRelative(dy=0.0f)
          curveToRelative(dx1=0.0f,dy1=(-0.49f),dx2=(-0.31f),dy2=(-0.93f),dx3=(-0.77f),dy3=(-1.11f))
          lineTo(x=8.97f,y=11.0f)
          horizontalLineTo(x=7.0f)
          verticalLineToRelative(dy=9.02f)
          lineTo(x=14.0f,y=22.0f)
          lineToRelative(dx=8.01f,dy=(-3.0f))
          verticalLineToRelative(dy=0.0f)
          curveTo(x1=22.0f,y1=17.9f,x2=21.11f,y2=17.0f,x3=20.0f,y3=17.0f)
          close()
        }
      }.build(),null,tint=AppColors.primary)
      Spacer(Modifier.width(8.dp))
      Text("Support SpotSaver",color=AppColors.textPrimary,fontSize=20.sp,fontWeight=FontWeight.SemiBold)
    }
  }

  /**
   * The `\n\n` inserts an empty line between the question and the pitch. The 22 sp line height on
   * 16 sp text spaces the wrapped lines apart.
   */
  internal val announcementText: @Composable (() -> Unit) = {
    Text("Enjoying SpotSaver?\n\nGo Ad-Free for a clean, uninterrupted experience and help support the app!",
        color=AppColors.textSecondary,fontSize=16.sp,lineHeight=22.sp)
  }
}
