package game.sprite;

import android.graphics.RectF;

public final class FormationLayout {

	public final RectF area;

	public final int cellWidth;
	public final int cellHeight;

	public boolean standing = true;

	public final float rowSpacing;
	public final float gap;

	public FormationLayout(int row, int col, int blockIndex, int screenWidth, int screenHeight) {
		this.cellWidth = screenWidth / 180;
		this.cellHeight = screenHeight / 80;
		this.gap = screenWidth / 12.0f;
		this.rowSpacing = screenHeight - (screenHeight / 10.0f) * 2.0f;
		this.area = new RectF(((col * cellWidth) + 1) + (blockIndex * gap) + gap + (blockIndex * gap),
				((row * cellHeight) + 1) + rowSpacing,
				(blockIndex * gap) + ((cellWidth - 1 + (col * cellWidth)) + (blockIndex * gap) + gap),
				(((row * cellHeight) + cellHeight) - 1) + rowSpacing);
	}
}
