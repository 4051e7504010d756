/*
 * Finds a dark region in a BitMatrix and returns four corner points for it. A constructor fixes a
 * small starting box around a point, and findCorners copies that box and pushes each side outward
 * while its edge line still holds set bits, repeating until a whole pass grows nothing. It then
 * cuts each corner of the final box with ever longer diagonals and takes the first set bit on
 * each, and expandCorners nudges those four points. A side reaching the image border, or a corner
 * diagonal finding nothing, ends in NotFoundException.
 */
package corner;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

/**
 * Finds the four corners of the black region around a point of a bit matrix by growing a box
 * outward until all of its borders are white.
 */
public final class CornerFinder {

    private final BitMatrix image;

    /**
     * Image size, cached for the border checks in findCorners and the half-width test in
     * expandCorners.
     */
    private final int height;
    private final int width;
    /**
     * Starting box, inclusive on all sides; findCorners grows local copies, so every call starts
     * from this same box.
     */
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public CornerFinder(BitMatrix image) throws NotFoundException {
    // Default box of initSize 10 at the centre; for example a 100x80 image gives left 45, right
    // 55, top 35, bottom 45.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

    // Shifts each corner by one pixel; the direction depends on which half of the image
    // the bottom-right corner lies in.
    private ResultPoint[] expandCorners(ResultPoint br, ResultPoint bl, ResultPoint tr, ResultPoint tl) {
    float brx = br.getX();
    float bry = br.getY();
    float blx = bl.getX();
    float bly = bl.getY();
    float trx = tr.getX();
    float try_ = tr.getY();
    float tlx = tl.getX();
    float tly = tl.getY();
    // The result order is top-left, bottom-left, top-right, bottom-right, whatever the parameter
    // order. When brx is at least half the width, e.g. 60 of 100, each point steps one pixel
    // diagonally toward the box interior.
    if (brx < width / 2.0f) {
      return new ResultPoint[] {
          new ResultPoint(tlx-1, tly+1),
          new ResultPoint(blx+1, bly+1),
          new ResultPoint(trx-1, try_-1),
          new ResultPoint(brx+1, bry-1),
      };
    } else {
      return new ResultPoint[] {
          new ResultPoint(tlx+1, tly+1),
          new ResultPoint(blx+1, bly-1),
          new ResultPoint(trx-1, try_+1),
          new ResultPoint(brx-1, bry-1),
      };
    }
  }

    /**
     * Returns true at the first set bit in the inclusive run start..stop; horizontal walks the
     * columns of row row_or_col, otherwise the rows of column row_or_col.
     */
    private boolean scanLineForBlack(int start, int stop, int row_or_col, boolean horizontal) {

    if (horizontal) {
      for (int col = start; col <= stop; col++) {
        if (image.get(col, row_or_col)) {
          return true;
        }
      }
    } else {
      for (int row = start; row <= stop; row++) {
        if (image.get(row_or_col, row)) {
          return true;
        }
      }
    }

    return false;
  }

    private ResultPoint findBlackPointOnSegment(float startX, float startY, float endX, float endY) {

    // Samples dim points about one pixel apart from the start; the end point itself is never
    // tested. For example (40,79) to (41,80) has length 1.41, so dim is 1 and only (40,79) is
    // checked.
    int dim = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));

    float dx = 1.0f * (endX - startX) / dim;
    float dy = 1.0f * (endY - startY) / dim;

    for (int i = 0; i < dim; i++) {
      int px = MathUtils.round(startX + i * dx);
      int py = MathUtils.round(startY + i * dy);
      if (image.get(px, py)) {
        return new ResultPoint(px, py);
      }
    }

    return null;
  }


    public ResultPoint[] findCorners() throws NotFoundException {

    boolean found = true;
    boolean atLeastOneFound = false;
    boolean left_found = false;
    boolean bottom_found = false;
    boolean top_found = false;
    boolean right_found = false;
    // Local copies keep the fields as the starting box.
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    // Each pass grows right, bottom, left, top in turn; a side that grew lengthens the lines the
    // other sides scan, so passes repeat until one pass finds no set bit anywhere.
    while (found) {
      found = false;

      boolean color = true;
      // Until this side first meets a set bit it keeps stepping over white lines; afterwards it
      // stops at the first white line, one past the last dark column.
      while ((color || !right_found) && right < width) {
        color = scanLineForBlack(top, bottom, right, false);
        if (color) {
          right_found = true;
          right++;
          found = true;
        } else if (!right_found) {
          right++;
        }
      }

      // Reaching the edge, whether the side never met a set bit or the dark area runs to the
      // border, fails the search.
      if (!(right < width)) {
        throw NotFoundException.getNotFoundInstance();
      }

      color = true;
      while ((color || !bottom_found) && bottom < height) {
        color = scanLineForBlack(left, right, bottom, true);
        if (color) {
          bottom_found = true;
          bottom++;
          found = true;
        } else if (!bottom_found) {
          bottom++;
        }
      }

      if (!(bottom < height)) {
        throw NotFoundException.getNotFoundInstance();
      }

      color = true;
      while ((color || !left_found) && left >= 0) {
        color = scanLineForBlack(top, bottom, left, false);
        if (color) {
          left_found = true;
          left--;
          found = true;
        } else if (!left_found) {
          left--;
        }
      }

      if (!(left >= 0)) {
        throw NotFoundException.getNotFoundInstance();
      }

      color = true;
      while ((color || !top_found) && top >= 0) {
        color = scanLineForBlack(left, right, top, true);
        if (color) {
          top_found = true;
          top--;
          found = true;
        } else if (!top_found) {
          top--;
        }
      }

      if (!(top >= 0)) {
        throw NotFoundException.getNotFoundInstance();
      }

      if (found) {
        atLeastOneFound = true;
      }
    }

    if (!atLeastOneFound) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Box width caps the cut length for all four corners; e.g. left 40, right 60 allows i from 1
    // to 19.
    int dim = right - left;

    ResultPoint bl = null;      // Bottom-left
    int i = 1;
    // Each try cuts the corner with a 45-degree segment i pixels along each side, moving inward as
    // i grows, so the hit lies on the shortest cut that touches the region.
    while (bl == null && i < dim) {
      bl = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
      i++;
    }
    if (bl == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint tl = null;      // Top-left
    i = 1;
    while (tl == null && i < dim) {
      tl = findBlackPointOnSegment(left, top + i, left + i, top);
      i++;
    }
    if (tl == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint tr = null;      // Top-right
    i = 1;
    while (tr == null && i < dim) {
      tr = findBlackPointOnSegment(right, top + i, right - i, top);
      i++;
    }
    if (tr == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint br = null;      // Bottom-right
    i = 1;
    while (br == null && i < dim) {
      br = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
      i++;
    }
    if (br == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return expandCorners(br, bl, tr, tl);
  }


    /**
     * Centres a box on (x, y) with integer halving, so an odd initSize such as 9 gives halfSize 4
     * and a box 8 wide.
     */
    public CornerFinder(BitMatrix image, int initSize, int x, int y)
      throws NotFoundException {

    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();

    int halfSize = initSize / 2;
    this.left = x - halfSize;
    this.right = x + halfSize;
    this.top = y - halfSize;
    this.bottom = y + halfSize;

    // The starting box must lie wholly inside the image.
    if (!(top >= 0 && left >= 0 && bottom < height && right < width )) {
      throw NotFoundException.getNotFoundInstance();
    }
  }
}
